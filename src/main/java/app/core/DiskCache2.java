package app.core;

/**
 * 缓存接口
 * 1.获取
 * 2.放入
 * 3.清空
 * 4.设置监听
 * 5.裁剪尺寸
 */
public interface DiskCache2 {

    /**
     * 缓存的写监听回调
     */
    interface Writer {
        /**
         * 资源写入后的回调
         */
        void onWritten(Resource<?> resource);
    }


    /** 获取到对应key的资源 */
    Resource<?> get(Key2 key);

    /** 放入key对应的资源 */
    Resource<?> put(Key2 key, Resource<?> writer);

    /** 清空缓存 */
    void clear();

    /**
     * 设置回调
     *
     * @param writerListener 回调监听
     */
    void setWriteListener(Writer writerListener);

    /**
     * 裁剪到制定尺寸
     * @param size 缓存要裁切到的新size
     */
    void trimToSize(int size);
}
