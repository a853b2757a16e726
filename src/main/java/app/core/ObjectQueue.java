package app.core;

/**
 * A queue of objects.
 * @param <T> Object type in the queue.
 */
public interface ObjectQueue<T> {
    /**
     * 集合/队列是否为空
     * @return True if the queue is empty
     */
    boolean isEmpty();

    /**
     * 添加一个新的元素到队列
     */
    boolean offer(T t);

    /**
     * 从队列中取出一个元素
     *
     * @return Item taken from the queue
     * @throws Exception on error
     */
    T poll() throws Exception;

    /**
     * 清空队列
     */
    void clear();
}
