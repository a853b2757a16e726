/*
 * Base for expression handlers that keep one value between prepare and reset, with init copying
 * the shared collaborators out of a DataHolder into fields for subclasses.
 */
package app.core;

import com.tmall.wireless.vaf.expr.engine.DataManager;

public abstract class AbstractExprHandler {

	protected Object value;
	protected DataHolder context;
	protected ViewPool nodeInfo;
	protected DataManager dataManager;
	protected ItemStateProvider functionState;
	protected StateManager parentContext;
	protected CallbackInfo callbackInfo;

	/**
	 * Call before any subclass reads context or the copied fields, which stay null until then.
	 */
	public final void init(DataHolder replicateContext) {
		this.context = replicateContext;
		this.functionState = replicateContext.itemStateProvider;
		this.parentContext = replicateContext.stateManager;
		this.callbackInfo = replicateContext.callbackInfo;
		this.nodeInfo = replicateContext.nodeInfo;
		this.dataManager = replicateContext.dataManager;
	}

	/** 清空当前值 */
	public final void reset() {
		this.value = null;
	}

	/** 保存当前值 */
	public int prepare(Object data) {
		this.value = data;
		return 2;
	}

	public void release() {
	}
}
