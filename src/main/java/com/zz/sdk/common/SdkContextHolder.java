/*
 * Keeps one process-wide holder of the Android Context, the SDK manager, a main-thread Handler and
 * a session token. The holder is reachable only through a WeakReference, so getInstance returns
 * null before init, after release, or once the garbage collector has reclaimed a holder that no
 * caller still holds strongly. init reuses a live holder or creates one, then rebinds it; all
 * static access goes through LOCK.
 */
package com.zz.sdk.common;

import android.content.Context;
import android.os.Handler;

import com.zz.sdk.SDKManager;

import java.lang.ref.WeakReference;

public class SdkContextHolder {
    /** 用于多线程安全管理的锁实例 */
    private static final Object LOCK = new Object();

    /** SDK的Java方法上下文引用 */
    private static WeakReference instanceRef = null;

    /** 应用程序主线程的Handler */
    private Handler mainHandler;
    /** 托管的Context实例 */
    private Context context = null;
    /** SDK的管理器引用 */
    private SDKManager sdkManager = null;
    /** 会话token信息 */
    private String sessionToken = null;

    /**
     * 只供内部访问的私有构造方法
     */
    private SdkContextHolder() {
    }

    /**
     * <pre>
     * 访问当前上下文实例
     * 尚未调用{@link #init(Context, SDKManager)}或已释放时返回null
     * </pre>
     *
     * @return SDK的Java方法上下文实例
     */
    public static SdkContextHolder getInstance() {
        synchronized (LOCK) {
            return instanceRef == null ? null : (SdkContextHolder) instanceRef.get();
        }
    }

    /**
     * 初始化上下文环境实例
     *
     * @param context 安卓的上下文参数
     * @param manager SDK功能模块管理器引用
     * @return SDK的Java方法上下文实例
     */
    public static SdkContextHolder init(Context context, SDKManager manager) {
        SdkContextHolder self;
        synchronized (LOCK) {
            // A cleared reference counts as absent, so a new holder replaces a collected one.
            self = instanceRef == null ? null : (SdkContextHolder) instanceRef.get();
            if (self == null) {
                self = new SdkContextHolder();
                instanceRef = new WeakReference(self);
            }
            self.bind(context, manager);
        }
        return self;
    }

    /**
     * 绑定上下文与管理器
     *
     * @param context
     * @param manager
     */
    private void bind(Context context, SDKManager manager) {
        this.context = context;
        this.sdkManager = manager;
        // context must be non-null here; the Handler posts onto the application's main looper.
        this.mainHandler = new Handler(this.context.getMainLooper()); // 对应应用主线程
    }

    private void prepare() {

    }

    /**
     * <pre>
     * 设置登录会话token
     * </pre>
     *
     * @param token
     */
    public void setSessionToken(String token) {
        synchronized (LOCK) {
            this.sessionToken = token;
        }
    }

    /**
     * 释放当前上下文
     */
    public void release() {
        synchronized (LOCK) {
            this.context = null;
            this.sdkManager = null;
            // Only the current holder clears the global reference, so releasing an older holder
            // leaves a newer one in place; mainHandler and sessionToken are not cleared.
            if (instanceRef != null && instanceRef.get() == this) {
                instanceRef = null;
            }
        }
    }

}
