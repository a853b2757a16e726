/*
 * Owns the managers that one view screen works with and wires them together at construction. The
 * data registry's holder, the state manager, the manager factory config and StoreHolder all point
 * at one static SharedStore, and the cache manager and its factory point back to this context.
 * Getters hand out these managers, and getCurrentContext prefers the current activity over the
 * stored context. release tears the graph down by clearing collections and nulling references, so
 * the released managers and contexts are no longer reachable through this object.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewConfiguration;

import java.util.List;
import java.util.Map;

public class ViewContext {
    protected Context context;
    // 当前的Activity
    protected Activity currentActivity;
    // 数据管理
    protected DataRegistry dataManager;
    // 组件布局/缓存管理
    protected ViewManager cacheManager;
    // 资源管理
    protected ResourceManager resourceManager;
    // 对话框管理
    protected DialogManager dialogManager;
    // 状态管理
    protected StateManager stateManager;
    // 任务队列
    protected TaskQueue taskQueue;
    // 路由管理
    protected AttrMap routeManager;
    // 轻量化路由管理
    protected IntCountMap navigator;
    // http客户端
    protected ServiceContainer httpClient;
    // 业务执行器
    protected Executor2 executor;
    // 共享的变量空间
    protected static SharedStore sharedStore = new SharedStore();
    // 监听网络状态的引擎类
    protected ImageLoader networkMonitor;
    // 当前Activity的状态监听类
    protected ViewHelper activityTracker;

    /**
     * Static and overwritten by each new context; it falls back to 8 when ViewConfiguration fails.
     */
    public static int touchSlop;

    private ViewContext(Context context, byte b) {
        this.dataManager = new DataRegistry();
        this.cacheManager = new ViewManager();
        this.resourceManager = new ResourceManager();
        this.dialogManager = new DialogManager();
        this.stateManager = new StateManager();
        this.taskQueue = new TaskQueue();
        this.routeManager = new AttrMap();
        this.navigator = new IntCountMap();
        this.httpClient = new ServiceContainer();
        this.executor = new Executor2();
        this.context = context;
        // Publishes the shared store through StoreHolder's static field, which each new context
        // overwrites.
        StoreHolder.store = ViewContext.sharedStore;
        // 缓存管理器与View上下文绑定,双向引用
        this.cacheManager.owner = this;
        // The factory gets the same back reference, and release clears it again.
        this.cacheManager.factory.owner = this;
        // 状态管理器与数据管理器绑定
        ViewManagerFactory.config.sharedStore = ViewContext.sharedStore;
        this.stateManager.sharedStore = ViewContext.sharedStore;
        this.dataManager.holder.stateManager = this.stateManager;
        this.dataManager.holder.sharedStore = ViewContext.sharedStore;
        // init runs only after the holder already has the state manager and the shared store.
        this.dataManager.init();
        // 当前Activity的状态监听类
        this.activityTracker = new ViewHelper();
        // The tracker receives this context through charm; release later clears its owner and
        // callback.
        this.activityTracker.charm(this);
        this.networkMonitor = new ImageLoader(context);
        try {
            // The slop is the platform's touch-slop distance, scaled for the given context's
            // display density.
            ViewContext.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        } catch (Exception e) {
            e.printStackTrace();
            ViewContext.touchSlop = 8;
        }
    }

    public ViewContext(Context context) {
        this(context, (byte) 0);
    }

    public final IntCountMap getNavigator() {
        return navigator;
    }

    public final TaskQueue getTaskQueue() {
        return taskQueue;
    }

    public final ResourceManager getResourceManager() {
        return resourceManager;
    }

    public final ImageLoader getNetworkMonitor() {
        return networkMonitor;
    }

    public final void setNetworkListener(ImageLoader.ImageLoadCallback networkListener) {
        this.networkMonitor.listener = networkListener;
    }

    // 获取数据管理器
    public final DataRegistry getDataManager() {
        return dataManager;
    }

    @Deprecated
    public final Context getContext() {
        return context;
    }

    public final Context getAppContext() {
        // Fails after release, because release sets context to null.
        return context.getApplicationContext();
    }

    public final Context getCurrentContext() {
        // Falls back to the constructor's context when no activity is set.
        if (null != currentActivity) {
            return currentActivity;
        }
        return context;
    }

    public final StateManager getStateManager() {
        return stateManager;
    }

    public static SharedStore getSharedStore() {
        return sharedStore;
    }

    // 获取组件布局管理器.布局与缓存
    public final ViewManager getCacheManager() {
        return cacheManager;
    }

    public final ViewHelper getActivityTracker() {
        return activityTracker;
    }

    public final Activity getCurrentActivity() {
        return currentActivity;
    }

    public final void release() {
        // Context references are dropped first, then each manager is emptied and dropped. Each
        // block checks for null, so a second release only clears the event pool again.
        context = null;
        currentActivity = null;
        ViewEventInfo.clearPool();
        if (dataManager != null) {
            // Handlers are reset before the list is cleared, so none keeps state after the
            // registry is dropped.
            for (AbstractExprHandler handler : dataManager.handlers) {
                handler.reset();
            }
            dataManager.handlers.clear();
            DataHolder holder = dataManager.holder;
            {
                holder.scope = null;
                // The handler container's owner is cleared before the holder's handlers field is
                // nulled, because it is reached through that field.
                holder.handlers.owner = null;
                holder.handlers = null;
                holder.values = null;
                holder.stateManager = null;
                holder.sharedStore = null;
                holder.rootContext = null;
            }
            dataManager = null;
        }
        if (stateManager != null) {
            stateManager.states.clear();
            stateManager.observers.clear();
            stateManager.observers = null;
            stateManager.sharedStore = null;
            stateManager = null;
        }
        if (cacheManager != null) {
            // For each pooled layout child: release it, then empty its config's children and every
            // binding's listener list, so pooled views stop referencing one another.
            for (Map.Entry<String, List<LayoutChild>> entry : cacheManager.pools.entrySet()) {
                List<LayoutChild> children = entry.getValue();
                if (children != null) {
                    for (int i = 0; i < children.size(); i++) {
                        LayoutChild child = children.get(i);
                        child.release();
                        LayoutConfig config = child.getConfig();
                        if (config != null) {
                            if (config.children != null) {
                                config.children.clear();
                                config.children = null;
                            }
                            if (config.bindings != null) {
                                for (Map.Entry<LayoutChild, List<LayoutConfig.BindingEntry>> entry2 : config.bindings.entrySet()) {
                                    List<LayoutConfig.BindingEntry> list = entry2.getValue();
                                    if (list != null) {
                                        int count = list.size();
                                        for (int j = 0; j < count; j++) {
                                            LayoutConfig.BindingEntry bindingEntry = list.get(j);
                                            bindingEntry.listeners.clear();
                                        }
                                    }
                                }
                                config.bindings.clear();
                                config.bindings = null;
                            }
                        }
                    }
                    children.clear();
                }
            }
            // Pools are cleared and dropped only after every child in them has been released.
            cacheManager.pools.clear();
            cacheManager.pools = null;
            ViewManagerFactory factory = cacheManager.factory;
            // Clears the factory's back reference along with its creator and type registrations.
            factory.owner = null;
            factory.creators.clear();
            factory.types.clear();
            cacheManager.typeViews.clear();
            cacheManager.typeViews = null;
            cacheManager = null;
        }
        if (activityTracker != null) {
            // Each activity listener is released before the tracker drops its owner and callback;
            // null entries are skipped.
            for (ActivityListener listener : activityTracker.listeners) {
                if (listener != null) {
                    listener.release();
                }
            }
            activityTracker.owner = null;
            activityTracker.callback = null;
            activityTracker = null;
        }
    }

}
