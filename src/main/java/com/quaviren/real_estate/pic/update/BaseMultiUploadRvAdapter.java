/*
 * Runs queued uploads one at a time, handing work between a background worker and the main thread.
 * The worker takes tasks from the shared synchronized list only after notifyWorkThread wakes it.
 * It removes the head task, posts it to the main-looper handler and waits again. The handler finds
 * the row view tagged with the task's position and starts the upload with uploadPicture. It also
 * installs a listener whose success callback wakes the worker for the next task. A failure only
 * shows a toast, so the worker keeps waiting until notifyWorkThread is called again;
 * stopWorkThread ends the loop.
 */
package com.quaviren.real_estate.pic.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaviren.logger.Logger;
import com.quaviren.real_estate.http.upyun.UpyunUploadBean;
import com.quaviren.real_estate.utils.AppUtils;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.real_estate.widget.ProgressImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseMultiUploadRvAdapter<T> extends BaseUploadRvAdapter<T> {
    /**
     * These are the message codes the handler switches on. The first starts an upload for the task
     * in msg.obj, and the second only redraws that task's local image.
     */
    public static final int HANDLER_LOAD_IMAGE_SUCCESS = 0;
    public static final int HANDLER_LOAD_IMAGE_GiVE_UP = -1;
    private String TAG = "BaseRvUploadMultipleAdapter";
    private Context mContext;
    private RecyclerView recyclerView;

    /**
     * This list is public and shared between threads. The worker removes from index 0, so tasks
     * run in the order they were added.
     */
    public List<UpyunUploadBean> tasks = Collections.synchronizedList(new ArrayList<>());
    private boolean isLoop = true;

    /**
     * The handler is bound to the main looper, so view lookups, Glide loads and uploadPicture run
     * on the UI thread rather than on the worker.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_LOAD_IMAGE_SUCCESS:
                    UpyunUploadBean task = (UpyunUploadBean) msg.obj;
                    // Looks up the view by its plain tag equal to the task's position. The result
                    // is null when no attached row carries that tag, and uploadPicture accepts
                    // null.
                    ProgressImageView ivPhoto = recyclerView.findViewWithTag(task.getPosition());
                    uploadPicture(task.getPosition(), task, ivPhoto);
                    // This single listener field is replaced for each task, so the listener set
                    // last receives the callbacks from every upload still in flight.
                    setOnUpyunUploadListener(new OnUpyunUploadListener() {
                        @Override
                        public void onUpyunUploadSuccess(int position) {
                            // 可以通知线程了
                            notifyWorkThread();
                        }

                        @Override
                        public void onUpyunUploadFailure(int resultCode, String msg) {
                            ToastUtils.show(msg, Toast.LENGTH_SHORT);
                        }
                    });
                    if (ivPhoto != null) {
                        String photoPath = task.getImageLocalPath();
                        Glide.with(getContext()).load(AppUtils.loadPictureUrlOrSize(photoPath, "")).into(ivPhoto);
                    }
                    break;
                // Redraws the task's local image in its row without starting an upload.
                case HANDLER_LOAD_IMAGE_GiVE_UP:
                    UpyunUploadBean image = (UpyunUploadBean) msg.obj;
                    ProgressImageView iv = recyclerView.findViewWithTag(image.getPosition());
                    if (iv != null) {
                        String photoPath = image.getImageLocalPath();
                        Glide.with(getContext()).load(AppUtils.loadPictureUrlOrSize(photoPath, "")).into(iv);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private Thread workThread;

    public BaseMultiUploadRvAdapter(Context context, List<T> listData, RecyclerView recyclerView) {
        super(context, listData);
        mContext = context;
        this.recyclerView = recyclerView;

        // The anonymous subclass is itself workThread, so the synchronized run, waitWorkThread and
        // notifyWorkThread all lock the same object.
        workThread = new Thread() {
            @Override
            public synchronized void run() {
                // Exits once stopWorkThread clears isLoop and wakes the thread. The worker holds
                // its own monitor except while it waits, so no notify falls between a check and
                // the wait.
                while (isLoop) {
                    Logger.d(TAG, "-------" + tasks.size());
                    Logger.d(TAG, "-------" + tasks.toString());
                    if (!tasks.isEmpty()) {
                        UpyunUploadBean task = tasks.remove(0);
                        // 通知Handler更新界面
                        Message msg = handler.obtainMessage();
                        msg.what = HANDLER_LOAD_IMAGE_SUCCESS;
                        msg.obj = task;
                        handler.sendMessage(msg);

                        // 等待，释放锁，其他线程得操作权
                        waitWorkThread();
                    } else {
                        // Adding to tasks does not wake the worker by itself; a notifyWorkThread
                        // call has to follow.
                        waitWorkThread();
                    }
                }
            }

        };
        // The worker starts inside the constructor and keeps running until stopWorkThread is
        // called.
        workThread.start();

    }

    /**
     * 让workThread等待，直到被唤醒
     */
    public void waitWorkThread() {
        // Any thread that calls this blocks on workThread until it is notified, so only the worker
        // should call it. An interrupt only prints the stack trace and returns, and the loop then
        // re-checks isLoop.
        synchronized (workThread) {
            try {
                workThread.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 唤醒workThread的线程，使其继续做接下来的工作
     */
    public void notifyWorkThread() {
        synchronized (workThread) {
            // notify wakes only a thread that is already waiting; the worker holds this monitor
            // until it waits, so a call made meanwhile waits for it.
            workThread.notify();
        }
    }

    public void stopWorkThread() {
        // The flag is cleared before the wake-up, so the woken worker re-checks the loop
        // condition, sees false and exits.
        isLoop = false;
        notifyWorkThread();
    }

}
