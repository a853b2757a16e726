/*
 * AspectJ around-advice that wraps every execution of FirebaseInstanceIdReceiver.zza. Any
 * Exception that escapes the call is logged as an error and not rethrown, so the caller sees a
 * normal return. Errors are not caught and still propagate.
 */
package com.dorbebex.global.aspect;

import app.core.LogMaker;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class FirebaseCrashAspect {

    private static final String TAG = "FirebaseCrashAspect";

    @Around("execution(void com.google.firebase.iid.FirebaseInstanceIdReceiver.zza(..))")
    public void onAround(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.proceed();
        } catch (RuntimeException e) {
            String message = e.getMessage();
            // A null exception message is logged as an empty string.
            LogMaker.getInstance().logError(TAG, message == null ? "" : message);
        } catch (Exception e) {
            String message = e.getMessage();
            LogMaker.getInstance().logError(TAG, message == null ? "" : message);
        }
    }
}
