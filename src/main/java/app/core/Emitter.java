package app.core;

/**
 * Delivers values of type T to observers that accept U.
 */
public interface Emitter<T, U> {

	/**
	 * 是否已完成。
	 */
	boolean isDone();

	/**
	 * 返回错误。
	 */
	Throwable getError();

	/**
	 * 是否已取消。
	 */
	boolean isCancelled();

	/**
	 * 向观察者发送一个值。
	 */
	void deliver(Observer4<? super U> observer, T value);

	/**
	 * 请求 n 项。
	 */
	int request(int n);
}
