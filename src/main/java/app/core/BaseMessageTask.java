package app.core;

import android.content.Context;

import com.android.vmalldata.bean.BaseHttpResp;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

/**
 * 任务基类
 * 1.设置Context
 * 2.url
 * 3.gson
 * 4.抽象执行
 * 5.转换结果
 */
public abstract class BaseMessageTask<T> implements Runnable{
    /**
     * ctx
     */
    public Context context;
    /**
     * url
     */
    public String url;
    /**
     * gson
     */
    public SafeGsonUtils gson;
    /**
     * 基础返回
     */
    public BaseHttpResp baseResp;

    /**
     * @param context ctx
     * @param url url
     */
    public BaseMessageTask(Context context,String url){
        this.context=context;
        this.url=url;
        gson=new SafeGsonUtils();
    }

    /**
     * 执行
     */
    @Override
    public void run(){
        // run only delegates, so a subclass puts all its work in execute.
        execute();
    }

    /**
     * 执行
     */
    public abstract void execute();

    /**
     * 转换结果
     * @param baseResp 基础返回
     * @param t 泛型t
     * @return 返回转换结果
     */
    public static <T extends BaseHttpResp> T convertResult(BaseHttpResp baseResp,T t){
        // With no base response, t is returned unchanged. Otherwise t must not be null.
        if(baseResp==null){
            return t;
        }
        // Both branches mark t as failed and copy the info message. Only result code 34218 also
        // sets the code "34218" on t.
        if(BaseUtils.string2Int(baseResp.getResultCode())!=34218){
            t.setSuccess(false);
            t.setMsg(baseResp.getInfo());
        }else{
            t.setSuccess(false);
            t.setCode("34218");
            t.setMsg(baseResp.getInfo());
        }
        return t;
    }
}
