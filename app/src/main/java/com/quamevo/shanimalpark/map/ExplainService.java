/*
 * Plays one audio stream in a bound service and reports back to an activity through a listener. A
 * client binds, gets the MyBind returned by onBind, registers a MyServiceListener with
 * setOnProgressListener, and then calls startMediaPlayer to toggle play and pause, or
 * pauseMediaPlayer to stop. The single MediaPlayer built in init is shared by the binder methods,
 * the player callbacks and onDestroy. Its prepared, completion and error callbacks send the
 * listener a toast text and the drawable the play button should show. A notification is posted
 * while audio plays and cancelled whenever playback pauses, ends or fails, or the service is
 * destroyed.
 */
package com.quamevo.shanimalpark.map;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.quamevo.shanimalpark.R;

//后台音频播放
public class ExplainService extends Service {
    /**
     * Created in init and set back to null only in onDestroy; startMediaPlayer rebuilds it through
     * init when it is null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Assigned only when myNotification posts a notification, so stopNotification does nothing
     * until audio has been started once.
     */
    private NotificationManager notificationManager;
    /**
     * Receives toast texts and play-button drawables; every callback and binder method calls it
     * without a null check, so it must be set through setOnProgressListener before playback
     * starts.
     */
    private MyServiceListener myServiceListener;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new MyBind, but all of them act on this service's one player.
        return new MyBind();
    }

    @Override
    public void onCreate() {
        init();
        super.onCreate();
    }

    private void init() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The prepareAsync call in startMediaPlayer finishes here, so a newly set source
                // starts playing as soon as it is ready.
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion this reports the end, puts the play icon back and removes the
                // notification, the same UI result as a manual pause.
                myServiceListener.onUpdateToast("播放完毕");//提示播放完毕
                myServiceListener.onUpdateUI(R.drawable.start);//设置播放/暂停图标
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                stopNotification();
            }
        });
        // Returning true marks the error handled, so the completion listener does not follow with
        // "播放完毕" (which would close the error toast at once).
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                myServiceListener.onUpdateToast("播放错误");
                if (mp != null)
                myServiceListener.onUpdateUI(R.drawable.start);//设置播放/暂停图标
                stopNotification();
                return true;
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starting the service with an intent adds no behaviour of its own; playback is controlled
        // only through the binder.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The activity implements this; onUpdateToast gets a short text to show, and onUpdateUI gets
     * the drawable id for the play/pause button, R.drawable.start or R.drawable.pause.
     */
    public interface MyServiceListener {
        //更新Toast
        void onUpdateToast(String myString);

        //更新UI
        void onUpdateUI(int myInt);
    }

    //为了在Service中调用Activity里的方法
    public void setOnProgressListener(MyServiceListener myServiceListener) {
        this.myServiceListener = myServiceListener;
    }

    //取消通知
    private void stopNotification() {
        // cancelAll removes every notification this app has posted, not only id 12.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    //开启通知
    private void myNotification() {
        Notification notification = null;
        // The manager is fetched again on each play and kept in the field so stopNotification can
        // cancel later.
        notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        //Android 8.0适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // From Android 8.0 a notification needs a channel; creating the same channel id again
            // keeps the existing channel, so calling this on every play does not add channels.
            NotificationChannel notificationChannel = new NotificationChannel("explan_01", "explan_01", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            notification = new Notification.Builder(ExplainService.this)
                    .setChannelId("explan_01")
                    .setContentTitle("示例乐园正在运行")
                    .setContentText("正在播放音频")
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .build();
        } else {
            // Below Android 8.0 the compat builder needs no channel, and only this branch marks
            // the notification ongoing, so the user cannot swipe it away there.
            notification = new NotificationCompat.Builder(this)
                    .setContentTitle("示例乐园正在运行")
                    .setContentText("正在播放音频")
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setOngoing(true).build();
        }
        // The fixed id 12 makes each play replace the earlier notification rather than add
        // another.
        notificationManager.notify(12, notification);
    }

    /**
     * 在其它组件中与服务进行通信
     * 定义一个Bind类在onBind方法使用，并为第三方提供一些可以调用的方法
     * 如， startMediaPlayer()用于播放/暂停音乐，pauseMediaPlayer()用于停止播放
     * 通过定义接口实现了Service和Activity之间的双向通信
     */
    public class MyBind extends Binder {
        /**
         * Gives the bound component direct access to the service, for example to call
         * setOnProgressListener.
         */
        ExplainService getServicce() {
            return ExplainService.this;
        }


        /**
         * Toggles playback. If the player is playing, it pauses, shows the play icon and drops the
         * notification. Otherwise it posts the notification and then either resumes (isReset
         * false) or, with isReset true, resets the player, loads audioUrl and prepares
         * asynchronously, so playback begins in onPrepared. Example: a tap on a new clip with
         * isReset true plays it, the next tap pauses it, and a tap with isReset false resumes from
         * the same position.
         */
        public void startMediaPlayer(String audioUrl, boolean isReset) {
            try {
                String url = audioUrl;
                // The URL is parsed even when isReset is false, in which case it is not used.
                Uri myUri = Uri.parse(url);
                if (mediaPlayer == null) {
                    init();
                }

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    myServiceListener.onUpdateUI(R.drawable.start);//设置播放/暂停图标
                    stopNotification();
                } else {
                    myNotification();
                    if (!isReset) {
                        mediaPlayer.start();
                    } else {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(ExplainService.this, myUri);
                        mediaPlayer.prepareAsync();
                    }

                    // The pause icon is shown at once, before asynchronous preparation has
                    // finished.
                    myServiceListener.onUpdateUI(R.drawable.pause);//设置播放/暂停图标
                }


            } catch (Exception e) {
                // Any failure, such as setDataSource rejecting the URI or a call in the wrong
                // player state, shows one toast and clears the notification; the button icon stays
                // as it was.
                myServiceListener.onUpdateToast("播放异常！");
                stopNotification();
            }
        }

        /**
         * Stops rather than pauses, so the player has to be reset and prepared again before it can
         * play, which startMediaPlayer does only when isReset is true. The notification is cleared
         * even when nothing was playing.
         */
        public void pauseMediaPlayer() {
            try {
                if ((mediaPlayer != null) && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    myServiceListener.onUpdateUI(R.drawable.start);//设置播放/暂停图标
                }
                stopNotification();
            } catch (Exception e) {
                myServiceListener.onUpdateToast("播放异常！");
            }
        }
    }

    @Override
    public void onDestroy() {
        stopNotification();
        // The player is released and set to null, so a binder call made later would build a new
        // one through init.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

}
