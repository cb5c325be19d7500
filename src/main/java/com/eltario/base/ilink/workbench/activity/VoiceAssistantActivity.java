/*
 * Push-to-talk voice assistant screen. Pressing the microphone icon builds or reuses an
 * AudioRecord, opens a speech session through AiVoiceUtils and starts a background thread that
 * feeds 16 kHz mono 16-bit PCM buffers into that session under speechId. Releasing the icon clears
 * the volatile isRecording flag, joins the thread and calls stopRecord, which stops the recorder
 * and ends the session. WebSocket callbacks run off the UI thread and post results to the
 * main-thread Handler, which parses the recognition JSON into VoiceModel, appends the user's query
 * to the chat list, and for a query containing "差旅" calls the static open listener and closes the
 * screen.
 */
package com.eltario.base.ilink.workbench.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.adapter.RobotMessageAdapter;
import com.eltario.base.ilink.workbench.event.IH5AppOpenListener;
import com.eltario.base.ilink.workbench.holder.MessageRightHolder;
import com.eltario.base.ilink.workbench.model.MsgModel;
import com.eltario.base.ilink.workbench.model.VoiceMessageItem;
import com.eltario.baseabilitysdk.entity.dbEntity.VoiceModel;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.audio.AiVoiceUtils;
import com.eltario.speech.SpeechCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceAssistantActivity extends DPBaseActivity {

    private RobotMessageAdapter adapter;
    private List<VoiceMessageItem> items;
    private ImageView iv_speak;
    private TextView tv_speak;
    private RecyclerView rv_message;
    private WebSocket mSocket;
    private OkHttpClient okHttpClient;
    /**
     * volatile because it is written on the UI thread (touch up, stopRecord, onDestroy) and read
     * in the recording thread's loop, which must see the false value to exit.
     */
    private volatile boolean isRecording = false; //判断是否在录音
    /**
     * With 16000 samples per second, mono and 2 bytes per sample, the stream is 32000 bytes per
     * second. This matches the "audio/L16;rate=16000" format declared in sendData.
     */
    private int frequence = 16000; //采样率
    private int channelInConfig = AudioFormat.CHANNEL_IN_MONO;    //单声道输入
    private int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;    //音频格式
    private AudioRecord mInAudioRecord; //录音对象
    private Thread mRecordThread;  //录音的线程
    private String TAG = "VoiceAssistantActivity";
    /**
     * Counts buffers read while a socket exists. stopRecord resets it to 0 together with status.
     */
    private int index = 0;
    private byte[] mInBytes = null;
    /**
     * Holds -1 until initRecord stores the minimum buffer size. Every AudioRecord and mInBytes
     * buffer is sized from this value.
     */
    private int mInBuffSize = -1;
    private int status = 0; // 0 send first 1 send left 2 send last
    private Dialog mDialog;
    /**
     * Static, so it is set through setH5OpenListener independently of any activity instance. It
     * must be set before a query containing "差旅" arrives, because handleMessage calls open() on it
     * directly.
     */
    public static IH5AppOpenListener mIH5AppOpenListener;


    @Override
    protected void initView() {
        ALLOW_GOBACK = true;    //显示返回按钮
        setTitleBarText(getResources().getString(R.string.voice_assistant));   //设置标题内容
        iv_speak = findViewById(R.id.iv_speak);
        tv_speak = findViewById(R.id.tv_speak);
        rv_message = findViewById(R.id.rv_message);
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        // Order matters: initAdapter creates items before initData appends to it, initRecord
        // computes mInBuffSize before the touch handler builds recorders, and initCallBack creates
        // the speechCallback that ACTION_DOWN passes to startVoice_step1.
        initAdapter(rv_message);
        initRecord();
        setPermission();
        initCallBack();

    }

    @Override
    protected void initListener() {
        iv_speak.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                                tv_speak.setText("正在说话中...");
                                                // A recorder that exists but failed to initialize is
                                                // released and dropped, so the next check builds a
                                                // fresh one. A recorder already released by
                                                // stopRecord is null and skips straight to
                                                // construction.
                                                if (mInAudioRecord != null && mInAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                                                    mInAudioRecord.release();
                                                    mInAudioRecord = null;
                                                }
                                                if (mInAudioRecord == null) {
                                                    mInAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequence, channelInConfig, audioEncoding, mInBuffSize);
                                                }
                                                // If the new recorder still is not initialized, the
                                                // prompt is reset and the press is consumed without
                                                // starting recording, a session or the thread.
                                                if (mInAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                                                    tv_speak.setText("请按住说话...");
                                                    return true;
                                                }
                                                // Recording must start before the thread, because
                                                // the thread's loop requires RECORDSTATE_RECORDING
                                                // and would exit at once otherwise.
                                                mInAudioRecord.startRecording();
                                                isRecording = true;
                                                // The returned id ties the audio pushed by
                                                // recordTask (putVoice_step2) and the end call in
                                                // stopRecord (endVoice_step3) to this one session.
                                                speechId = AiVoiceUtils.getInstance().startVoice_step1(speechCallback);
                                                Log.i(TAG, "onStart,speechId:" + speechId);
                                                mRecordThread = new Thread(recordTask);
                                                mRecordThread.start();
                                            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                                tv_speak.setText("语音识别中...");
                                                // The flag is cleared, then the thread is
                                                // interrupted and joined, before stopRecord runs.
                                                // This way the recorder is stopped and released only
                                                // after the thread's last read returns. The join
                                                // blocks the UI thread for up to one buffer read.
                                                isRecording = false;
                                                try {
                                                    if (mRecordThread != null) {
                                                        mRecordThread.interrupt();
                                                        mRecordThread.join();
                                                        mRecordThread = null;
                                                        stopRecord();
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // Returning true for every action keeps this view
                                            // receiving the MOVE and UP events of the same
                                            // gesture.
                                            return true;
                                        }
                                    }

        );
    }

    @Override
    protected void initData() {
        // Seeds the chat with two empty items of view types 0 and 1. Recognized queries and errors
        // are added later with type 2.
        VoiceMessageItem item = new VoiceMessageItem<>(0, new MsgModel());
        items.add(item);
        item = new VoiceMessageItem<>(1, new MsgModel());
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_assistant;
    }

    /* 加载initadaper 适配器*/
    private void initAdapter(RecyclerView recyclerView) {
        items = new ArrayList<>();
        // Paired with onDestroy, which resets this to null.
        MessageRightHolder.setHeadImageUrl(getActivity());
        adapter = new RobotMessageAdapter(recyclerView, items);
        recyclerView.setAdapter(adapter);
    }

    private void initRecord() {
        mInBuffSize = AudioRecord.getMinBufferSize(frequence, channelInConfig, audioEncoding);//计算最小缓冲区
        // Built once up front. stopRecord nulls it after release, so later presses build a new
        // recorder in the touch handler.
        mInAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequence, channelInConfig, audioEncoding, mInBuffSize);
        mInBytes = new byte[mInBuffSize];
        okHttpClient = new OkHttpClient();
    }

    private Runnable recordTask = new Runnable() {
        @Override
        public void run() {
            //设置线程的优先级
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
            Log.i("ilink", "设置采集音频线程优先级");
            isRecording = true;
            Log.i("ilink", "设置当前当前状态为采集状态");
            mInBytes = new byte[mInBuffSize];
            // The loop ends when the flag is cleared, when the thread is interrupted, or when
            // stopRecord stops the recorder, whichever the thread sees first.
            while (isRecording && !Thread.currentThread().isInterrupted() && mInAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                int read;
                // Blocks until data is available. Reads that return ERROR_INVALID_OPERATION are
                // skipped; the copy in frame is used only for the Base64 log line.
                read = mInAudioRecord.read(mInBytes, 0, mInBuffSize);
                byte frame[] = mInBytes.clone();
                if (AudioRecord.ERROR_INVALID_OPERATION != read) {
                    Log.i("ilink", "取到base64:" + Base64.encodeToString(frame, Base64.NO_WRAP));
                    AiVoiceUtils.getInstance().putVoice_step2(speechId, mInBytes);
                    Log.i(TAG, "isRecording,speechId:" + speechId);
                    // index and status advance only while a socket exists and recording is still
                    // on. After the first pushed frame, status is 1, marking middle frames.
                    if (mSocket != null && isRecording) {
                        index++;
                        status = 1;
                    }

                }
            }
        }
    };

    /**
     * 发送数据
     */
    private String sendData(String msg, int status) {
        // Builds one JSON frame. Only status 0 adds the business and common blocks, and status 2
        // sends an empty audio field regardless of msg. Example: sendData("QUJD", 1) yields just
        // {"data":{...,"audio":"QUJD","status":1}}. On JSONException it returns the empty string.
        String result = "";
        JSONObject root = new JSONObject();
        JSONObject business = new JSONObject();
        JSONObject common = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            business.put("accent", "mandarin");
            business.put("domain", "iat");
            business.put("language", "zh_cn");

            common.put("app_id", "YOUR_APP_ID");

            data.put("audio", status == 2 ? "" : msg);
            data.put("encoding", "raw");
            data.put("format", "audio/L16;rate=16000");
            data.put("status", status);

            if (status == 0) {
                root.put("business", business);
                root.put("common", common);
            }
            root.put("data", data);
            // org.json escapes "/" as "\/". The first replace restores the MIME type, and the
            // second strips every remaining backslash anywhere in the string.
            result = root.toString().replace("audio\\/L16", "audio/L16");
            result = result.replace("\\", "");
            Log.i(TAG, "发送的数据为:" + result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Stays 0 until the first successful press assigns a session id.
     */
    int speechId = 0;

    SpeechCallback speechCallback;

    /**
     * Created in a field initializer on the UI thread, so handleMessage runs on the main looper
     * and may touch views. what 1 carries a recognition result and what 2 carries an error text.
     */
    Handler handler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String data = msg.getData().getString("data");
            // Every message, success or failure, returns the prompt to its idle text.
            tv_speak.setText("请按住说话...");
            switch (msg.what) {
                case 1:
                    try {
                        // Reads errmsg and result.bot_1[0].user_raw_query. A missing field, empty
                        // bot_1 or null errmsg throws and is caught below, leaving the list
                        // unchanged.
                        VoiceModel voiceModel = new Gson().fromJson(data, VoiceModel.class);
                        Log.i(TAG, voiceModel.getErrmsg());
                        if (voiceModel.getErrmsg().equals("SUCCESS")) {
                            String user_raw_query = voiceModel.getResult().getBot_1().get(0).getUser_raw_query();
                            VoiceMessageItem item = new VoiceMessageItem<>(2, new MsgModel(user_raw_query));
                            items.add(item);
                            adapter.notifyDataSetChanged();
                            rv_message.scrollToPosition(adapter.getItemCount() - 1);
                            // A query containing "差旅" hands off to the listener and closes this
                            // screen after the query has already been added to the list.
                            if (user_raw_query.contains("差旅")) {
                                mIH5AppOpenListener.open();
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage());
                    }
                    break;
                case 2:
                    // Shows the failure text posted by onFailure as a type 2 chat item.
                    VoiceMessageItem item = new VoiceMessageItem<>(2, new MsgModel(data));
                    items.add(item);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Idempotent: it stops the recorder and ends the speech session only if it is recording,
     * releases it only if it is initialized, and always nulls it. A second call finds null and
     * does nothing.
     */
    public void stopRecord() throws IOException {
        isRecording = false;
        if (null != mInAudioRecord) {
            if (mInAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                Log.i(TAG, "停止录音，回收AudioRecord对象，释放内存");
                mInAudioRecord.stop();
                // Resets the frame counters so the next session starts again from status 0.
                status = 0;
                index = 0;
                AiVoiceUtils.getInstance().endVoice_step3(speechId);
                Log.i(TAG, "onStop,speechId:" + speechId);
                Log.i(TAG, "audioRecord.stop()");
            }
            if (mInAudioRecord.getState() == mInAudioRecord.STATE_INITIALIZED) {//初始化成功
                mInAudioRecord.release();
                Log.i(TAG, "audioRecord.release()");
            }
            mInAudioRecord = null;
        }
    }

    public void initCallBack() {
        // Only onComplete acts: it passes the final result string to AiVoiceUtils.parseData. The
        // other callbacks only log or are empty.
        speechCallback = new SpeechCallback() {
            @Override
            public void onStart(int i) {
                Log.i(TAG, "text_onStart,i:" + i);
            }

            @Override
            public void onIntermediateResult(int i, String s, String s1) {
                Log.i(TAG, "text_onIntermediateResult,i:" + i + ",s:" + s + ",s1:" + s1);
            }

            @Override
            public void onAsrComplete(int i, String s) {
                Log.i(TAG, "text_onAsrComplete,i:" + i + ",s:" + s);
            }

            @Override
            public void onComplete(int i, String s, String s1) {
                Log.i(TAG, "text_onComplete,i:" + i + ",s:" + s + ",s1:" + s1);
                AiVoiceUtils.getInstance().parseData(s);
            }

            @Override
            public void onVad(int i, boolean b) {
            }

            @Override
            public void onToken(int i, String s) {
            }

            @Override
            public void onCancel(int i) {
                Log.i(TAG, "text_onCancel,i:" + i);
            }

            @Override
            public void onFinish(int i) {

            }

            @Override
            public void onError(int i, int i1) {
                Log.i(TAG, "text_onError,i:" + i + ",i1:" + i1);
            }
        };
    }

    /**
     * A binary message is treated as the final answer: the socket is closed and cancelled, then
     * the payload is posted to the handler as what 1. Text messages are ignored.
     */
    private class MyWebSocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            Log.i(TAG, "webSocket->onOpen");
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            Log.i(TAG, "webSocket->onMessage：" + bytes.utf8());
            mSocket.close(1000, null);
            mSocket.cancel();
            Message message = new Message();
            message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("data", bytes.utf8());
            message.setData(bundle);
            handler.sendMessage(message);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
        }


        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            Log.i(TAG, "webSocket->onClosing: " + code + " / " + reason);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            Log.i(TAG, "webSocket->onClosing: " + code + " / " + reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            // A failure whose message is exactly "Socket closed" is not shown. Any other failure,
            // including one with a null message, posts the error text as what 2.
            if (t.getMessage() == null || !t.getMessage().equals("Socket closed")) {
                Message message = new Message();
                message.what = 2;
                Bundle bundle = new Bundle();
                bundle.putString("data", "语音识别失败,请稍后重试!");
                message.setData(bundle);
                handler.sendMessage(message);
            }
            Log.i(TAG, "webSocket->onFailure->" + t.getMessage());
        }
    }


    private void connectWebSocket() {
        //创建OKhttp对象
        okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url("ws://203.0.113.10:9090/v1/bot/ilink")
                .addHeader("Ly-Userid", UUID.randomUUID().toString())
                .build();
        // Each connection sends a fresh random UUID in the Ly-Userid header.
        mSocket = okHttpClient.newWebSocket(request, new MyWebSocketListener());
        // shutdown stops the dispatcher from accepting new calls but lets the already enqueued
        // connect run to completion.
        okHttpClient.dispatcher().executorService().shutdown();
    }

    /**
     * Static setter for the listener that handleMessage invokes on a "差旅" query.
     */
    public static void setH5OpenListener(IH5AppOpenListener iH5AppOpenListener) {
        mIH5AppOpenListener = iH5AppOpenListener;
    }

    /**
     * Tears down in the same order as ACTION_UP: socket, flag, interrupt and join. It then calls
     * stopRecord even when no thread was running, so an idle recorder is also released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSocket != null) {
            mSocket.close(1000, null);
        }
        isRecording = false;
        try {
            if (mRecordThread != null) {
                mRecordThread.interrupt();
                mRecordThread.join();
                mRecordThread = null;
            }
            stopRecord();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        MessageRightHolder.setHeadImageUrl(null);
    }

    /**
     * On API 23 and above, if any of the three permissions is missing, all three are requested
     * together under code 101. Below API 23 nothing is requested here.
     */
    private void setPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissionArray = new String[3];
            int i = 0;
            permissionArray[i++] = "android.permission.RECORD_AUDIO";
            permissionArray[i++] = "android.permission.WRITE_EXTERNAL_STORAGE";
            permissionArray[i++] = "android.permission.READ_EXTERNAL_STORAGE";
            for (String per : permissionArray) {
                if (getActivity().checkSelfPermission(per) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissionArray, 101);
                    break;
                }
            }
        }
    }
}
