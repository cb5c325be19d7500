/*
 * Wraps the com.eltario.speech SDK in a lazily created singleton. init() builds a speech-to-text
 * client and a text-to-speech client, both aimed at the host stored under VOICE_HOST, port 9090
 * and path /v1. Audio goes to recognition either whole, through file2Byte, or in pieces, through
 * startVoice_step1, putVoice_step2 and endVoice_step3, and results reach the caller's
 * SpeechCallback. parseData pulls the bot reply out of a server JSON message and speaks it through
 * textToSpeech. speech and tts stay null until init() runs, and the methods that use them log and
 * return early until then.
 */
package com.eltario.baseabilitysdk.utils.audio;

import android.text.TextUtils;
import android.util.Log;

import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.utils.log.LogUtil;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.speech.PrepareOptions;
import com.eltario.speech.Speech;
import com.eltario.speech.SpeechCallback;
import com.eltario.speech.SpeechOptions;
import com.eltario.speech.SpeexPlayer;
import com.eltario.speech.Tts;
import com.eltario.speech.TtsCallback;
import com.eltario.speech.TtsOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：AI语音能力之语音转text、text转音频
 */
public class AiVoiceUtils {

    private static final String TAG = "AiVoiceUtils";
    private static AiVoiceUtils sInstance;
    //语音转换文字
    private Speech speech;
    //text转成音频文件
    private Tts tts;
    //音频播放
    private SpeexPlayer speexPlayer;

    /**
     * Creates the single instance on the first call. It does not call init(), so the caller has to
     * do that before any speech or TTS work.
     */
    public static AiVoiceUtils getInstance() {

        if (sInstance == null) {
            synchronized (AiVoiceUtils.class) {
                if (sInstance == null) {
                    sInstance = new AiVoiceUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds new Speech, Tts and SpeexPlayer objects each time it runs, so a second call replaces
     * the clients that the other methods use.
     */
    public void init() {
        //语音转文字工具初始化
        initSpeech();
        //text转音频工具初始化
        initTTS();
    }

    /**
     * 说明：音频转换工具类初始化
     */
    private void initSpeech() {
        speech = new Speech();
        SpeechOptions speechOptions = new SpeechOptions();
        speechOptions.set_codec("speex_base64");
        speechOptions.set_lang("");
        speechOptions.set_vad_mode("cloud");
        speech.config(speechOptions);
        PrepareOptions prepareOptions = new PrepareOptions();
        // Storing VOICE_HOST in SPUtils changes the server; initTTS reads the same key, so both
        // clients get the same host.
        prepareOptions.host = SPUtils.getInstance(BaseApplication.getContext()).getString("VOICE_HOST", "203.0.113.26");
        prepareOptions.port = 9090;
        prepareOptions.branch = "/v1";
        prepareOptions.key = Prepare.ELTARIO_KEY;
        prepareOptions.device_type_id = Prepare.ELTARIO_DEVICE_TYPE_ID;
        prepareOptions.secret = Prepare.ELTARIO_SECRET;
        prepareOptions.device_id = Prepare.ELTARIO_DEVICE_ID;
        Speech.VoiceOptions voiceOptions = new Speech.VoiceOptions();
        // prepare() supplies the connection settings and the Prepare credentials, and get_token()
        // is called only after that.
        speech.prepare(prepareOptions);
        speech.get_token();
    }

    /**
     * 说明：文件转换成byte流
     */
    public void fileTransform(String path, SpeechCallback callback) {
        // Drops the byte array that file2Byte returns; the transcription arrives only through the
        // callback.
        file2Byte(path, callback);
    }

    /**
     * 说明：文件流转换成byte流
     */
    public void steamTransform(FileInputStream fileInputStream, SpeechCallback callback) {
        file2Byte(fileInputStream, callback);
    }


    /**
     * 说明：音频文件转换成字节码
     */
    public byte[] file2Byte(String path, SpeechCallback callback) {
        File file = new File(path);
        FileInputStream inputStream = null;
        // A missing file prints the exception and returns null before any recognition session is
        // opened.
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return file2Byte(inputStream, callback);
    }

    /**
     * 说明：文件流转成字节码,音频文件转text
     */
    public byte[] file2Byte(FileInputStream inputStream, SpeechCallback callback) {
        // Without init() the speech client is null, so no session is opened and null is returned.
        if (speech == null) {
            Log.d(TAG, "speech未初始化");
            return null;
        }
        try {
            // Waits 300 ms before opening the session. An interrupt only prints the stack trace,
            // and the call carries on.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // startVoice returns the session id that each putVoice and the closing endVoice below must
        // carry.
        int s = speech.startVoice(callback);
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Reads in 0x1400-byte (5120) chunks. A full read sends buf itself; a shorter read
            // sends a trimmed copy, so the SDK gets exactly read bytes. For a 12000-byte file the
            // chunks are 5120, 5120 and 1760, and all of them are also collected into the returned
            // array.
            int BUF_SIZE = 0x1400;
            byte[] buf = new byte[BUF_SIZE];
            int read;
            while ((read = inputStream.read(buf)) != -1) {
                byteArrayOutputStream.write(buf, 0, read);
                speech.putVoice(s, read == BUF_SIZE ? buf : Arrays.copyOf(buf, read));
            }
            // Ends the session and then closes the caller's stream, so that stream cannot be
            // reused afterwards.
            speech.endVoice(s);
            inputStream.close();
            byteArrayOutputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 说明：解析机器人回复的数据，并转换成语音
     */
    public void parseData(String text) {
        // Null or empty text does nothing. Otherwise textToSpeech runs even after a JSONException,
        // with whatever bot_message was found by then, possibly the empty string.
        if (!TextUtils.isEmpty(text)) {
            Log.d(TAG, "parseData json=" + text);
            //最后ai返回的消息
            String bot_message = "";
            //用户返回的消息
            String user_latest_text = "";
            //当前ai处理后得到的动作
            String action = "";
            boolean active_form = true;
            Boolean eof = true;
            try {
                JSONObject jsonObject = new JSONObject(text);
                if (jsonObject.has("nlpvendor")) {
                    String nlpvendor = jsonObject.getString("nlpvendor");
                    boolean isRasa = false;
                    if (nlpvendor.equals("1")) {
                        isRasa = true;
                    }
                }
                if (jsonObject.has("nlp")) {
                    String nlp = jsonObject.getString("nlp");
                    boolean isOldNlp = true;
                    if (nlp.equals("1") || nlp.equals("2")) {
                        isOldNlp = false;
                    } else if (nlp.equals("0")) {
                        isOldNlp = true;
                    }
                }
                // Only the values 1 and 0 change active_form; any other value leaves it true.
                if (jsonObject.has("active_form")) {
                    String active_str = jsonObject.getString("active_form");
                    if (active_str.equals("1")) {
                        active_form = true;
                    } else if (active_str.equals("0")) {
                        active_form = false;
                    }
                    Log.d(TAG, "active_form" + active_str + active_form);
                }
                if (jsonObject.has("data")) {
                    // data, request and each action_obj are read with getString and parsed again,
                    // so each works both as a nested object and as JSON text held in a string.
                    JSONObject bodyJson = new JSONObject(jsonObject.getString("data"));
                    if (bodyJson.has("request")) {
                        JSONObject actionJson = new JSONObject(bodyJson.getString("request"));
                        if (actionJson.has("action")) {
                            JSONArray array = actionJson.getJSONArray("action");
                            if (array != null) {
                                // Every element is visited and bot_message is overwritten each
                                // time, so the last action that carries one wins: with bot_message
                                // values a and then b, b is spoken.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject objectsJson = (JSONObject) array.get(i);
                                    if (objectsJson.has("action_obj")) {
                                        JSONObject actionObjJosn = new JSONObject(objectsJson.getString("action_obj"));
                                        if (actionObjJosn.has("bot_message")) {
                                            bot_message = actionObjJosn.getString("bot_message");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                Log.d(TAG, "parseData error", e);
            }
            String info = "处理json解析的结果 " + "action=" + action + " ;" + "bot_message=" + bot_message + " ;" + "user_latest_text=" + user_latest_text;
            Log.d(TAG, info);
            //将机器人回复的文字转换成语音
            textToSpeech(bot_message);
        }
    }

    /**
     * 说明：text转音频工具类初始化
     */
    private void initTTS() {
        speexPlayer = new SpeexPlayer();
        tts = new Tts();
        PrepareOptions prepareOptions = new PrepareOptions();
        prepareOptions.host = SPUtils.getInstance(BaseApplication.getContext()).getString("VOICE_HOST", "203.0.113.26");
        prepareOptions.port = 9090;
        prepareOptions.branch = "/v1";
        prepareOptions.key = Prepare.ELTARIO_KEY;
        prepareOptions.device_type_id = Prepare.ELTARIO_DEVICE_TYPE_ID;
        prepareOptions.secret = Prepare.ELTARIO_SECRET;
        prepareOptions.device_id = Prepare.ELTARIO_DEVICE_ID;
        tts.prepare(prepareOptions);
        TtsOptions ttsOptions = new TtsOptions();
        // TTS audio uses speex_org_wb, while recognition uses speex_base64; here config() follows
        // prepare().
        ttsOptions.set_codec("speex_org_wb");
        ttsOptions.set_declaimer("");
        tts.config(ttsOptions);
    }

    /**
     * 说明：TxT转换成音频文件
     */
    public void textToSpeech(String text) {
        // Without init() tts is null, so the text is dropped after a log line.
        if (tts == null) {
            Log.d(TAG, "tts未初始化");
            return;
        }

        // speak() reports progress through this callback. Only onVoice acts; the other events are
        // only logged.
        tts.speak(text, new TtsCallback() {
            @Override
            public void onStart(int i) {
                LogUtil.d(AiVoiceUtils.class, "text_onStart,i:" + i);
            }

            @Override
            public void onText(int i, String s) {
                LogUtil.d(AiVoiceUtils.class, "text_onText, i:" + i + "s:" + s);
            }

            @Override
            public void onVoice(int i, byte[] bytes) {
                // String.valueOf on a byte array gives its type and hash, not the audio content.
                final String bytess = String.valueOf(bytes);
                LogUtil.d(AiVoiceUtils.class, "onVoice, id:" + i + "data:" + bytess);
                try {
                    // Each audio chunk is played as soon as it arrives. A playback error is
                    // printed and ends only this callback.
                    speexPlayer.play(bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(int i) {
                LogUtil.d(AiVoiceUtils.class, "text_onCancel,i:" + i);
            }

            @Override
            public void onComplete(int i) {
                LogUtil.d(AiVoiceUtils.class, "text_onTTSComplete,i:" + i);
            }

            @Override
            public void onError(int i, int i1) {
                LogUtil.d(AiVoiceUtils.class, "text_onError, i:" + i + "i1:" + i1);
            }
        });
    }

    /**
     * Step 1 of manual streaming returns the session id for steps 2 and 3, or -1 when init() has
     * not run.
     */
    public int startVoice_step1(SpeechCallback cb) {
        if (speech == null) {
            Log.d(TAG, "speech未初始化");
            return -1;
        }
        return speech.startVoice(cb);
    }

    /**
     * Step 2 is repeated for each audio chunk, using the id from step 1. Before init() it only
     * logs.
     */
    public void putVoice_step2(int start_id, byte[] data) {
        if (speech == null) {
            Log.d(TAG, "speech未初始化");
            return;
        }
        speech.putVoice(start_id, data);
    }

    /**
     * Step 3 ends the session named by the id from step 1.
     */
    public void endVoice_step3(int start_id) {
        if (speech == null) {
            Log.d(TAG, "speech未初始化");
            return;
        }
        speech.endVoice(start_id);
    }
}
