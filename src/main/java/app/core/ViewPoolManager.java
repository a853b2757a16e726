/*
 * Hands out views by type string, reusing instances from pools before creating new ones through
 * the factory.
 */
package app.core;

import android.util.Log;
import android.util.SparseArray;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ViewPoolManager {
    public ConfigHolder factory = new ConfigHolder(); // 工厂类
    public ConcurrentHashMap<String, List<LayoutChild>> pools = new ConcurrentHashMap<>();
    SparseArray<LayoutChild> typeViews = new SparseArray<>();

    public ViewContext holder;

    /**
     * 优先从缓存池中取出指定类型的视图，没有时新建。
     *
     * @return LayoutChild
     */
    public final LayoutChild obtainView(String type) {
        List<LayoutChild> poolViews = pools.get(type);
        LayoutChild container;
        // Takes the head of the type's pool, so each pooled view is handed out once; this method
        // only removes from pools and never adds to them.
        if (poolViews != null && poolViews.size() != 0) {
            container = poolViews.remove(0);
        } else {
            // A new cacheable view is registered in the holder's live view list, so holder must be
            // set before then. A failed creation is logged and null is returned.
            container = factory.create(type, typeViews);// 返回指定类型对象
            if (container != null) {
                if ((container).isCacheable()) {
                    holder.getStateManager().liveViews.add(container);
                }
                container.bindType(type);
            } else {
                Log.e("ViewManager_TMTEST", "new view failed type:" + type);
            }
        }

        return container;
    }
}
