#!/usr/bin/env bash
# The Android steps of the build, run by Maven after it copied the AARs into target/aars:
# each is unpacked, its classes go into target/classes, their resources are rewritten where Debian's aapt v1
# can't read them, and one aapt call packages all resources (target/resources.ap_, for Robolectric)
# and writes R for the app, for every AAR package and for the app's module packages.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/aar-res $t/generated-sources/r
res=()
pkgs=(com.garrilix.walk com.garrilix.answer com.garrilix.common com.common.withdraw
      com.example.library_mvvm com.bytedance.sdk.dp.dpsdk_live)
for file in $t/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar=$t/aars/$name/
  rm -rf "$aar" && unzip -qo "$file" -d "$aar"
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes -x 'META-INF/MANIFEST.MF'
  done
  if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
    rm -rf "$t/aar-res/$name"
    cp -r "$aar"res "$t/aar-res/$name"
    find "$t/aar-res/$name" -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e '/<attr name="android:lStar"\/>/d' -e 's|<attr format="[^"]*" name="android:|<attr name="android:|' {} +
    res+=(-S "$t/aar-res/$name")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
