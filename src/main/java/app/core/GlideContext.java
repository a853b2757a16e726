package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;

/**
 * Application-level context wrapper holding the shared configuration for {@link Glide} image loads.
 */
public final class GlideContext extends ContextWrapper {

    /**
     * defaultTransitionOptions<?, ?>类型对象؜
     */
    static final TransitionOptions<?, ?> defaultTransitionOptions = new DefaultTransitionOptions<>();

    /**
     * 构造方法
     *
     * @param context context
     * @param requestTracker requestTracker
     * @param registry registry
     * @param imageViewTargetFactory imageViewTargetFactory
     * @param engineFactory engineFactory
     * @param transitionOptionsByClass transitionOptionsByClass
     * @param defaultRequestListeners defaultRequestListeners
     * @param engine engine
     * @param isLoggingEnabled isLoggingEnabled
     * @param logLevel logLevel
     */
    public GlideContext(Context context,ArrayPool requestTracker,Registry registry,
                        PlaceholderHelper imageViewTargetFactory,Glide.If engineFactory,
                        Map<Class<?>,TransitionOptions<?, ?>> transitionOptionsByClass,
                        List<RequestListener<Object>> defaultRequestListeners,GlideEngine engine,
                        boolean isLoggingEnabled,int logLevel) {
        // Keeps the application context rather than the one passed in, so this long-lived object
        // does not hold on to an Activity or other short-lived context.
        super(context.getApplicationContext());
        this.requestTracker = requestTracker;
        this.registry = registry;
        this.imageViewTargetFactory = imageViewTargetFactory;
        this.engineFactory = engineFactory;
        this.defaultRequestListeners = defaultRequestListeners;
        this.transitionOptionsByClass = transitionOptionsByClass;
        this.engine = engine;
        this.isLoggingEnabled = isLoggingEnabled;
        this.logLevel = logLevel;
    }

    /**
     * 阵列池
     */
    public final ArrayPool requestTracker;

    /**
     * 注册器
     */
    @SuppressWarnings("rawtypes")
    public final Registry registry;

    /**
     * 占位符助手
     */
    private final PlaceholderHelper imageViewTargetFactory;

    /**
     * 默认请求选项工厂
     */
    private final Glide.If engineFactory;

    /**
     * defaultRequestListeners<RequestListener<Object>>集合؜
     */
    final List<RequestListener<Object>> defaultRequestListeners;

    /**
     * transitionOptionsByClass<Class<?>,TransitionOptions<?, ?>>集合؜
     */
    @SuppressWarnings("rawtypes")
    final Map<Class<?>,TransitionOptions<?, ?>> transitionOptionsByClass;

    /**
     * Glide引擎
     */
    final GlideEngine engine;

    /**
     * 是否打印日志boolean类型变量؜
     */
    public final boolean isLoggingEnabled;

    /**
     * 日志等级变量؜
     */
    public final int logLevel;

    /**
     * 默认请求选项
     */
    private RequestOptions defaultRequestOptions;

    /**
     * 获取默认请求选项方法؜
     *
     * @return RequestOptions 返回对象 defaultRequestOptions؜
     */
    @SuppressWarnings("deprecation")
    public synchronized RequestOptions getDefaultRequestOptions() {
        // Built lazily on the first call. The method lock means concurrent first callers all get
        // the same instance.
        if (defaultRequestOptions == null) {
            // the shared default options are created once and locked against further changes
            BaseRequestOptions options = engineFactory.ı();
            options.isLocked = true;
            // The cast assumes the factory returns a RequestOptions; any other subtype throws
            // ClassCastException here.
            defaultRequestOptions = (RequestOptions) options;
        }
        return defaultRequestOptions;
    }

    /**
     * Builds a view target for the given {@link ImageView} that accepts the given resource type.
     *
     * @param view {@link ImageView} to wrap to create a target
     * @param transcodeClass The resource type the target will accept.
     * @param <X> The type of the target.
     */
    @SuppressWarnings("unchecked")
    public static <X> ViewTarget<ImageView,X> buildViewTarget(ImageView view,
                                                              Class<X> transcodeClass) {
        // Bitmap needs an exact match, while any Drawable subclass gets a drawable target. Every
        // other type throws, so callers must ask for one of these two.
        if (Bitmap.class.equals(transcodeClass)) {
            return (ViewTarget<ImageView,X>) new ImageBitmapTarget(view);
        } else if (Drawable.class.isAssignableFrom(transcodeClass)) {
            return (ViewTarget<ImageView,X>) new DrawableImageViewTarget(view);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class)."
                + "transcode(ResourceTranscoder)");
        }
    }

}
