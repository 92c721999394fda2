/*
 * Sets up the Umeng push SDK when the app starts, registers the Xiaomi and Huawei channels, and
 * forwards push events to a UmengPushModule that sends them on to JS. onCreate initializes the
 * configuration and then calls enablePush. enablePush registers for a device token and installs
 * the click and message handlers. A click event that arrives before setmPushModule is called is
 * held in tmpEvent and tmpMessage and sent once the module is set. Received-message events are
 * dropped when no module is set.
 */
package com.umeng;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * 该类需要在AndroidManifest.xml中申明
 * <application android:name="com.umeng.UmengPushApplication" ....>
 */

public class UmengPushApplication extends Application {
    /**
     * Replaced by the message handler with each message that gets a notification built, so it
     * holds only the most recent one.
     */
    private UMessage lastUMessage = null;

    public UMessage getLastUMessage() {
        return lastUMessage;
    }

    public void setLastUMessage(UMessage lastUMessage) {
        this.lastUMessage = lastUMessage;
    }

    /**
     * Starts as true and changes only through its setter; nothing in this class reads it except
     * the getter.
     */
    private boolean isAppRunningInBackend = true;

    public void setAppRunningInBackend(boolean appRunningInBackend) {
        isAppRunningInBackend = appRunningInBackend;
    }

    public boolean isAppRunningInBackend() {
        return isAppRunningInBackend;
    }

    /**
     * The log tag uses UmengPushModule's simple name, not this class's name.
     */
    protected static final String TAG = UmengPushModule.class.getSimpleName();

    /**
     * 同一个Application中，PushAgent是单例，所以这里不会重复创建
     */
    protected PushAgent mPushAgent;

    protected UmengPushModule mPushModule;

    /**
     * Together with tmpMessage, this holds a single pending click event. A second click before the
     * module is set overwrites the first one.
     */
    private String tmpEvent;

    private UMessage tmpMessage;

    /**
     * deviceToken
     */
    protected String mRegistrationId;

    @Override
    public void onCreate() {
        // UMConfigure.init runs before enablePush, so the SDK is configured before PushAgent is
        // first used.
        super.onCreate();
        // init UMConfigure
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        //小米推送
        MiPushRegistar.register(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        // 注册华为推送
        HuaWeiRegister.register(this);
        UMConfigure.setLogEnabled(false);
        enablePush();
    }


    /**
     * 可以通过mPushModule来向JS发送事件
     */
    protected void setmPushModule(UmengPushModule pushModule) {
        this.mPushModule = pushModule;
        // Both pending fields must be non-null. Passing a null module only clears the module and
        // keeps any pending event for a later call.
        if (this.tmpMessage != null && this.tmpEvent != null && this.mPushModule != null) {
            // The module is now set, so this takes the delayed branch and posts the send 500 ms
            // later. The fields are cleared right after, so a pending event is sent once.
            clikHandlerSendEvent(this.tmpEvent, this.tmpMessage);
            this.tmpEvent = null;
            this.tmpMessage = null;
        }
    }

    private void enablePush() {
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setNotificaitonOnForeground(true);
        mPushAgent.setNotificationPlaySound(1);
        mPushAgent.setDisplayNotificationNumber(0);
        //注册推送服务 每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                mRegistrationId = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        mPushAgent.onAppStart();
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                // Each click override first runs the SDK's default action and then reports
                // "DidOpenMessage". JS therefore sees the same event whatever the click action
                // type.
                super.launchApp(context, uMessage);
                clikHandlerSendEvent("DidOpenMessage", uMessage);
            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                super.openUrl(context, uMessage);
                clikHandlerSendEvent("DidOpenMessage", uMessage);
            }

            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
                clikHandlerSendEvent("DidOpenMessage", uMessage);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                super.dealWithCustomAction(context, uMessage);
                clikHandlerSendEvent("DidOpenMessage", uMessage);
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage msg) {

                // The event is sent before the notification is built, and lastUMessage is updated
                // on every call.
                messageHandlerSendEvent("DidReceiveMessage", msg);
                Log.i(TAG, msg.toString());
                lastUMessage = msg;
                return super.getNotification(context, msg);
            }

            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                // Custom messages get no notification here. They still report "DidReceiveMessage"
                // but do not update lastUMessage.
                super.dealWithCustomMessage(context, msg);
                messageHandlerSendEvent("DidReceiveMessage", msg);
            }
        };

        mPushAgent.setMessageHandler(messageHandler);
    }

    private void clikHandlerSendEvent(final String event, final UMessage uMessage) {
        // With no module yet, the event is stored for setmPushModule instead of being sent.
        if (mPushModule == null) {
            this.tmpEvent = event;
            this.tmpMessage = uMessage;
        } else {
            //延迟发送事件
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mPushModule is read when the runnable runs, not when it is posted.
                    mPushModule.sendEvent(event, uMessage);
                }
            }, 500);
        }
    }

    public void messageHandlerSendEvent(final String event, final UMessage uMessage) {
        // Unlike the click path, nothing is queued here when the module is null.
        if (mPushModule != null) {
            mPushModule.sendEvent(event, uMessage);
        }
    }

    private void timerReleaseSound(final UMessage uMessage) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // A null message or a null custom field ends the thread without doing anything.
                if (uMessage != null && uMessage.custom != null) {
                    try {
                        JSONObject customField = (JSONObject) JSON.parse(uMessage.custom);
                        // A missing reminderTime becomes null and throws when unboxed in the
                        // comparison below. A non-Integer value fails this cast. Both cases end in
                        // the catch.
                        Integer reminderTime = (Integer) customField
                                .get("reminderTime");
                        long startTime = System.currentTimeMillis();
                        while (true) {
                            long endTime = System.currentTimeMillis();
                            // Integer division gives whole seconds, and the loop ends once they
                            // exceed reminderTime. For example, with reminderTime 3 it exits at
                            // about 4 s, when duration reaches 4.
                            long duration = (endTime - startTime) / 1000;
                            if (duration > reminderTime) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        };
        // Each call starts a new thread, so the loop never blocks the caller.
        Thread thread = new Thread(runnable);
        thread.start();  // 启动线程
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so the secondary dex files are available before onCreate
        // runs.
        MultiDex.install(this);
    }
}
