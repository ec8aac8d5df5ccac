/*
 * An immutable record of one list load. The list reference is kept and returned exactly as it was
 * passed, with no copy and no null check.
 */
package unnamed;

import com.garrilix.common.model.callshow.VideoTypeListBean;

import java.util.List;

/** One load of a video list: whether it worked, whether it replaces the list, and the videos. */
public class ListResult {
    private final boolean success;
    private final boolean refresh;
    private final List<VideoTypeListBean.Result.Data.Data_2> list;

    public ListResult(boolean success, boolean refresh, List<VideoTypeListBean.Result.Data.Data_2> list) {
        this.success = success;
        this.refresh = refresh;
        this.list = list;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public List<VideoTypeListBean.Result.Data.Data_2> getList() {
        return list;
    }
}
