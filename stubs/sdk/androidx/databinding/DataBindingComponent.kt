// Stand-in for the DataBindingComponent interface that the data binding compiler generates into
// an app, which this build does not run: DataBinderMapper and the binding classes name it in
// their signatures. The app has no instance binding adapters, so it declares nothing.
package androidx.databinding

interface DataBindingComponent
