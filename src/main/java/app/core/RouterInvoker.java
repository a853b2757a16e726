/*
 * Turns a jump URL into either a page navigation or a reflective call on a routed component.
 * invokeJumpUrl parses the URL and accepts only the jallevio scheme. invokeJallevioUri requires a
 * host and a path and copies the query into a string map. invokeProcess splits the path into a
 * type and a handler name: a type of page sends the full path and the query to RouterNavigator,
 * and any other type is treated as a component whose method is found by its MethodAlias name.
 * Every failure is logged and yields a null response.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.router.model.VMRouteResponse;
import com.ixlavik.framework.utils.SafeUriUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 路由调用执行器，负责URI解析和分发
 */
public final class RouterInvoker {

    /**
     * 执行路由跳转
     *
     * @param context Android上下文
     * @param jumpUrl 跳转URL
     * @return 路由响应
     */
    public static VMRouteResponse invokeJumpUrl(Context context, String jumpUrl) {
        LogMaker.getInstance().logInfo("VMRouterProcess", "invoke jumpUrl: " + jumpUrl);
        // A parse exception is logged and leaves uri null, so unparseable input and a null parse
        // result both end in a null response.
        Uri uri = null;
        try {
            uri = SafeUriUtils.parse(jumpUrl);
        } catch (Exception e) {
            LogMaker.Companion.logFatal("VMRouterProcess", "catch Exception throw by invoke.");
        }
        if (uri == null) {
            return null;
        }

        VMRouteResponse vmRouteResponse = null;
        String scheme = uri.getScheme();
        // A URL without a scheme, such as a bare path, is logged and returns the still-null
        // response.
        if (TextUtils.isEmpty(scheme)) {
            LogMaker.getInstance().logInfo("VMRouterProcess", "invoke jump scheme is null");
            return vmRouteResponse;
        }

        try {
            // Only the "jallevio" scheme is dispatched; any other scheme is logged and gives null.
            if ("jallevio".equals(scheme)) {
                vmRouteResponse = invokeJallevioUri(context, uri);
            } else {
                LogMaker.getInstance().logInfo("VMRouterProcess", "invoke scheme[" + scheme + "] is not valid.");
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            LogMaker.Companion.logFatal("VMRouterProcess", "catch Exception throw by invoke(1).");
        }
        return vmRouteResponse;
    }

    private static VMRouteResponse invokeJallevioUri(Context context, Uri uri) throws Exception {
        String host = SafeUriUtils.getHost(uri);
        String path = uri.getPath();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(path)) {
            LogMaker.getInstance().logInfo("VMRouterProcess", "invokeNative host: " + host + " ,path: " + path);
            return null;
        }

        VMRouteResponse vmRouteResponse = null;
        Map<String, String> parameters = new HashMap<>();
        try {
            // 解析URL中的查询参数
            Set<String> parameterNames = uri.getQueryParameterNames();
            // getQueryParameter returns the first value for a repeated key, so id=1&id=2 stores
            // only 1 in the map.
            if (parameterNames != null && parameterNames.size() > 0) {
                for (String key : parameterNames) {
                    parameters.put(key, uri.getQueryParameter(key));
                }
            }
        } catch (UnsupportedOperationException e) {
            LogMaker.getInstance().logError("VMRouterProcess","UnsupportedOperationException");
        }

        // Any exception from dispatch is logged here and becomes a null response, including
        // runtime exceptions rethrown by invokeService.
        try {
            vmRouteResponse = invokeProcess(context, path, parameters);
        } catch (Exception e) {
            LogMaker.Companion.logFatal("VMRouterProcess", "catch Exception throw by invokeNative.");
        }
        if (vmRouteResponse == null) {
            LogMaker.getInstance().logInfo("VMRouterProcess", "invokeNative failed uri: " + uri.toString());
            LogMaker.getInstance().logInfo("RouterUtil", "checkUpgradeDialog failed");
        }
        return vmRouteResponse;
    }

    /**
     * Accepts only paths that split into exactly three pieces. The leading slash gives an empty
     * first piece, so /page/detail becomes ["", "page", "detail"]. A path like /a/b/c gives four
     * pieces and is rejected, while a trailing slash is tolerated because String.split drops
     * trailing empty strings.
     */
    private static VMRouteResponse invokeProcess(Context context, String path, Map<String, String> parameters) {
        VMRouteResponse vmRouteResponse = null;
        String[] pathArray = path.split("/");
        if (pathArray.length != 3) {
            LogMaker.getInstance().logInfo("VMRouterProcess", "invokeProcess pathArray.length != 3, path: " + path);
            return vmRouteResponse;
        }
        String pathType = pathArray[1];
        String handleName = pathArray[2];
        if ("page".equals(pathType)) {
            // 处理页面跳转，使用path作为路由地址
            VMPostcard postcard = new VMPostcard(path);
            // Each query value is copied as a String extra under its key, and the navigator
            // receives the whole path, not just the handler name, as its route.
            if (parameters.size() > 0) {
                for (Map.Entry<String, String> entry : parameters.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    postcard.extras.putString(key, value);
                }
            }
            vmRouteResponse = RouterNavigator.navigate(context, postcard);
        } else {
            // 处理自定义调用，使用组件名作为路由地址
            vmRouteResponse = invokeService(context, pathType, handleName, parameters);
        }
        return vmRouteResponse;
    }

    /**
     * Resolves the component through ARouter and calls the first public method whose MethodAlias
     * name equals methodName. The result is returned only when that method hands back a
     * VMRouteResponse, so any other return value, including a void method's null, ends as null.
     */
    private static VMRouteResponse invokeService(Context context, String componentName,
                                                 String methodName, Map<String, String> params) {
        Object responseData = null;

        Method requestMethod = null;
        LogMaker.getInstance().logInfo("RouterUtil", "createComponentSnapshot componentName: " + componentName);
        String componentPath = "";
        // Builds /component_<name>/<name>, so "cart" becomes /component_cart/cart. A leading slash
        // is stripped for the first part and kept for the tail, so "/cart" gives the same path. An
        // empty name leaves the path empty.
        if (!TextUtils.isEmpty(componentName)) {
            if (componentName.startsWith("/")) {
                componentPath = "/component_" + componentName.substring(1) + componentName;
            } else {
                componentPath = "/component_" + componentName + "/" + componentName;
            }
        }
        LogMaker.getInstance().logInfo("VMRouterProcess", "invokeService componentPath: " + componentPath + " ,methodName: " + methodName);
        Object componentObject = ARouter.getInstance().build(componentPath).navigation();

        if (componentObject != null) {
            Class<?> componentClazz = componentObject.getClass();
            // getMethods lists only public methods, inherited ones included, so an alias placed on
            // a non-public method is never found.
            Method[] methods = componentClazz.getMethods();
            LogMaker.getInstance().logInfo("VMRouterProcess", "invokeService componentClazz: " + componentClazz);

            for (Method method : methods) {
                LogMaker.getInstance().logInfo("VMRouterProcess", "invokeService method: " + method);
                String annotationValue = "";
                MethodAlias methodAlias = method.getAnnotation(MethodAlias.class);
                if (methodAlias != null) {
                    annotationValue = methodAlias.name();
                }
                LogMaker.getInstance().logInfo("VMRouterProcess", "invokeService methodName: " + methodName);
                LogMaker.getInstance().logInfo("VMRouterProcess", "invokeService annotationValue: " + annotationValue);

                // Unannotated methods compare against the empty string. Because split drops
                // trailing empty pieces, the handler names invokeProcess supplies are never empty,
                // so these methods never match.
                if (methodName.equals(annotationValue)) {
                    requestMethod = method;
                    break;
                }
            }
        }
        if (null == requestMethod) {
            LogMaker.getInstance().logInfo("VMRouterProcess", "invokeService can't find the method.");
            return null;
        }

        LogMaker.getInstance().logInfo("VMRouterProcess", "invokeService2");
        try {
            // Only four signatures are invoked: no parameters, (Context), (parameterized Map) and
            // (Context, parameterized Map). A raw Map, any other single type, or two parameters in
            // another order leave responseData null without an invocation.
            Type[] requestMethodTypes = requestMethod.getGenericParameterTypes();
            if (requestMethodTypes == null || requestMethodTypes.length == 0) {
                LogMaker.getInstance().logInfo("VMRouterProcess", "invokeService parameter type is null.");
                responseData = requestMethod.invoke(componentObject);
            } else if (requestMethodTypes.length == 1) {
                Type methodTypeOne = requestMethodTypes[0];
                // Matches only the exact Context class, so a parameter declared as a subclass such
                // as Activity is skipped.
                if (methodTypeOne.equals(Context.class)) {
                    LogMaker.getInstance().logInfo("VMRouterProcess", "invokeService parameter type is Context.class.");
                    responseData = requestMethod.invoke(componentObject, context);
                } else if (methodTypeOne instanceof ParameterizedType && ((ParameterizedType) methodTypeOne).getRawType().equals(Map.class)) {
                    LogMaker.getInstance().logInfo("VMRouterProcess", "invokeService parameter type is Map.class.");
                    responseData = requestMethod.invoke(componentObject, params);
                }
            } else if (requestMethodTypes.length == 2) {
                Type methodTypeOne = requestMethodTypes[0];
                Type methodTypeTwo = requestMethodTypes[1];
                if (methodTypeOne.equals(Context.class) && methodTypeTwo instanceof ParameterizedType && ((ParameterizedType) methodTypeTwo).getRawType().equals(Map.class)) {
                    LogMaker.getInstance().logInfo("VMRouterProcess", "invokeService parameter type is Context.class and Map.class.");
                    responseData = requestMethod.invoke(componentObject, context, params);
                }
            } else {
                LogMaker.getInstance().logInfo("VMRouterProcess", "invokeService requestMethod[" + requestMethod.toString() + "] parameters is more than 1.");
            }
        } catch (IllegalAccessException e) {
            // Access failures and exceptions thrown inside the target method are both logged and
            // leave responseData null.
            LogMaker.getInstance().logInfo("VMRouterProcess", "catch IllegalAccessException throw by invokeService." + e);
        } catch (InvocationTargetException e) {
            LogMaker.getInstance().logInfo("VMRouterProcess", "catch InvocationTargetException throw by invokeService." + e);
        } catch (RuntimeException e) {
            // Runtime exceptions such as an argument mismatch are rethrown here but are then
            // caught and logged by invokeJallevioUri.
            throw e;
        } catch (Exception e) {
            LogMaker.getInstance().logInfo("VMRouterProcess","catch Exception throw by invokeService.");
        }
        if (responseData != null) {
            LogMaker.getInstance().logInfo("VMRouterProcess", "invokeService responseData：" + responseData);
            if (responseData instanceof VMRouteResponse) {
                return (VMRouteResponse) responseData;
            }
        }
        return null;
    }
}
