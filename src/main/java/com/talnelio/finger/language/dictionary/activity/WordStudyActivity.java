/*
 * Shows the details of one word fetched by id and plays that word's video on a SurfaceView.
 * onCreate binds the views, registers for a purchase-success broadcast, reads the id and
 * collection flag from the intent and starts loader 10. deliverLoadResult sends loader 10 results
 * to showWordDetail or the fail view, and loader 7 results, a downloaded video path, to the
 * player. The IjkMediaPlayer exists only between surfaceCreated and surfaceDestroyed, and the
 * prepared flag and cached source are reset along with it. A repeating message 100 moves the
 * progress bar while playing, and a blocking purchase dialog appears when the word data reports no
 * free time.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.Loader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talnelio.finger.language.dictionary.BaseLoaderActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.data.CollectionStore;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.data.ResourceIdMapper;
import com.talnelio.finger.language.dictionary.dialog.BaseDialog;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;
import com.talnelio.finger.language.dictionary.network.model.WordDetailModel;
import com.talnelio.finger.language.dictionary.utils.DisplayUtils;
import com.talnelio.finger.language.dictionary.utils.LocalBroadcastUtil;
import com.talnelio.finger.language.dictionary.utils.LogUtil;
import com.talnelio.finger.language.dictionary.utils.NetworkUtils;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;
import com.talnelio.finger.language.dictionary.video.VideoDataSource;

import java.util.HashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 *单词学习界面
 */
public class WordStudyActivity extends BaseLoaderActivity implements
        SurfaceHolder.Callback {
    @Bind(R.id.word_result_view)
    View resultView;
    @Bind(R.id.fail_view)
    View failView;
    @Bind(R.id.fail_tip)
    TextView failTip;
    @Bind(R.id.btn_back_2)
    ImageView backBtn2;
    @Bind(R.id.btn_back)
    ImageView backBtn;
    @Bind(R.id.btn_collection)
    ImageView collectionBtn;
    @Bind(R.id.btn_share)
    ImageView shareBtn;
    @Bind(R.id.video_surface)
    SurfaceView surface;
    @Bind(R.id.video_thumbnail)
    ImageView videoThumbnail;
    @Bind(R.id.btn_play)
    ImageView playBtn;
    @Bind(R.id.play_progress)
    ProgressBar playProgressBar;
    @Bind(R.id.btn_half_speed)
    TextView halfSpeedBtn;
    @Bind(R.id.btn_normal_speed)
    TextView normalSpeedBtn;
    @Bind(R.id.word_key_CH)
    TextView wordKeyCH;
    @Bind(R.id.word_key_EN)
    TextView wordKeyEN;
    @Bind(R.id.word_location)
    ImageView wordLocation;
    @Bind(R.id.word_handtype)
    ImageView wordHandtype;
    @Bind(R.id.word_sports)
    ImageView wordSports;
    @Bind(R.id.word_sentence_layout)
    View wordSentenceLayout;
    @Bind(R.id.word_sentence_ch)
    TextView wordSentenceCH;
    @Bind(R.id.word_sentence_en)
    TextView wordSentenceEN;
    @Bind(R.id.word_sentence_video)
    TextView wordSentenceVideo;
    @Bind(R.id.word_etyma_layout)
    View wordEtymaLayout;
    @Bind(R.id.word_etyma)
    TextView wordEtyma;

    //播放视频
    private IjkMediaPlayer mediaPlayer;//IjkMediaPlayer
    /**
     * Taken from the surface in setupListeners and handed to each new player in surfaceCreated.
     */
    private SurfaceHolder surfaceHolder;//绘制的界面
    /**
     * Source for the current player. Null means preparePlayback must resolve it, either directly
     * from the URL or by downloading through loader 7. It is cleared together with the player in
     * surfaceDestroyed.
     */
    private VideoDataSource videoFile = null;//视频数据
    /**
     * True once prepareAsync has been requested, not once preparation has finished; play uses it
     * to choose between prepareAsync and start.
     */
    private boolean prepared;
    /**
     * Kept outside the player, so a player built later in surfaceCreated starts at the speed last
     * chosen.
     */
    private float playbackSpeed = 1.0f;//0.5f半速，1.0f正常速度

    /**
     * Built lazily by showBuyDialog; buyReceiver dismisses it when a purchase succeeds.
     */
    private BaseDialog buyDialog;//购买dialog

    /**
     * Id read from the launching intent; used for the detail request and the initial collection
     * icon.
     */
    private String wordId;//单词ID
    private boolean fromCollection;//是否来自收藏页面
    /**
     * Set only by a successful load in handleWordResult. Click handlers and preparePlayback read
     * it without a null check.
     */
    private WordDetailModel.Data wordData;//单词数据

    /*
    接收购买成功的通知
     */
    private BroadcastReceiver buyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action must match the one added in registerBuyReceiver. After a purchase the
            // open dialog is closed and the word is fetched again, so showWordDetail reruns with
            // fresh data and reopens the dialog only if noFreeTime is still set.
            if ("com.talnelio.finger.language.dictionary_buy_succ".equals(intent.getAction())) {
                if (buyDialog != null && buyDialog.isShowing()) {
                    buyDialog.dismiss();
                }
                requestWordDetail();
            }
        }
    };

    /**
     * 启动本页面
     */
    public static void start(Context context, String wordId) {
        // Delegates with fromCollection false, so the collection button stays visible.
        start(context, wordId, false);
    }

    public static void start(Context context, String wordId,
                             boolean fromCollection) {
        // A null context or an empty id starts nothing and gives no feedback.
        if (context != null && !TextUtils.isEmpty(wordId)) {
            Intent intent = new Intent(context, WordStudyActivity.class);
            // These extra keys must match the ones onCreate reads back.
            intent.putExtra("word_id", wordId);
            intent.putExtra("from_collection", fromCollection);
            context.startActivity(intent);
        }
    }

    /**
     * 获取单词数据
     */
    private void requestWordDetail() {
        // Without a network only a toast appears; no loader starts and the fail view is not shown
        // by this path.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.no_network_tip);
        } else {
            showLoadingDialog("", true);
            HashMap<String, Object> params = new HashMap<>();
            params.put("word_id", wordId);
            // Loader id 10 is the word-detail request; deliverLoadResult switches on the same id,
            // so the two must change together.
            startLoader(10, params);
        }
    }

    /**
     * 请求视频
     */
    private void requestVideo(String videoUrl) {
        // An empty URL returns at once, with neither a toast nor a loader.
        if (!TextUtils.isEmpty(videoUrl)) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.no_network_tip);
            } else {
                showLoadingDialog(getString(R.string.loading_video), true);
                HashMap<String, Object> params = new HashMap<>();
                params.put("video_url", videoUrl);
                // Loader id 7 fetches the video; its result is a file path, handled in the case 7
                // branch of deliverLoadResult.
                startLoader(7, params);
            }
        }
    }

    /**
     * 处理服务器的返回结果
     */
    private void handleWordResult(LoaderTask task) {
        dismissLoadingDialog();
        // Success requires a non-null task, a non-null result and status 1; anything else shows
        // the fail view.
        if (task != null && task.result != null && task.status == 1) {
            // The field is stored before showWordDetail because getVideoPicUrl, called inside it,
            // reads wordData rather than the parameter.
            wordData = (WordDetailModel.Data) task.result;
            showWordDetail(wordData);
        } else {
            showFailView();
        }
    }

    /**
     * 显示单词数据
     */
    private void showWordDetail(WordDetailModel.Data data) {
        // Swaps the fail view out for the result view, so a reload after an earlier failure shows
        // the content again.
        failView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);

        //加载视频缩略图
        loadVideoThumbnail(getVideoPicUrl());

        // Each string stays null when its key is empty, and a null string later hides the matching
        // TextView.
        SpannableString chStr = null;
        SpannableString enStr = null;

        if (!TextUtils.isEmpty(data.keyCH)) { //单词中文
            if (!TextUtils.isEmpty(data.cixingCH)) { //中文词性
                String str = data.keyCH + " " + data.cixingCH;
                // The key length is the split point between the key and its part of speech. For
                // example, key "你好" with part of speech "n." gives "你好 n."; range [0,2) gets 18dp
                // dark text and [2,5), the space plus the part of speech, gets 14dp light text.
                int pos = data.keyCH.length();
                chStr = new SpannableString(str); //单词字体大小
                chStr.setSpan(new AbsoluteSizeSpan(18, true), 0,
                        pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                chStr.setSpan(new ForegroundColorSpan(
                                Color.parseColor("#394043")), 0, pos,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置词性字体大小
                chStr.setSpan(new AbsoluteSizeSpan(14, true), pos,
                        str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                chStr.setSpan(new ForegroundColorSpan(
                                Color.parseColor("#cdcfd0")), pos, str.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String str = data.keyCH;
                chStr = new SpannableString(str); //单词字（词）的字体大小
                chStr.setSpan(new AbsoluteSizeSpan(18, true), 0,
                        str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                chStr.setSpan(new ForegroundColorSpan(
                                Color.parseColor("#394043")), 0, str.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        if (!TextUtils.isEmpty(data.keyEN)) { //单词英文
            if (!TextUtils.isEmpty(data.cixingEN)) { //英文词性
                String str = data.keyEN + " " + data.cixingEN;
                // Same split as the Chinese string, but the key uses 16dp and a mid grey; the part
                // of speech again gets 14dp light grey.
                int pos = data.keyEN.length();
                enStr = new SpannableString(str); //单词字体大小和颜色
                enStr.setSpan(new AbsoluteSizeSpan(16, true), 0,
                        pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                enStr.setSpan(new ForegroundColorSpan(
                                Color.parseColor("#9c9fa1")), 0, pos,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                enStr.setSpan(new AbsoluteSizeSpan(14, true), pos, str.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置词性字体大小和颜色
                enStr.setSpan(new ForegroundColorSpan(
                                Color.parseColor("#cdcfd0")), pos, str.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String str = data.keyEN;
                enStr = new SpannableString(str); //单词字体大小和颜色
                enStr.setSpan(new AbsoluteSizeSpan(16, true), 0,
                        str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
                enStr.setSpan(new ForegroundColorSpan(
                                Color.parseColor("#9c9fa1")), 0, str.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体颜色
            }

        }

        // When CountryManager reports Chinese, the Chinese string goes in the upper wordKeyCH
        // view; otherwise the two swap. The view names describe position, not language.
        if (CountryManager.getInstance().isChinese()) {
            wordKeyCH.setText(chStr != null ? chStr : "");//设置单词中文
            wordKeyCH.setVisibility(chStr != null ? View.VISIBLE : View.GONE);
            wordKeyEN.setText(enStr != null ? enStr : ""); //设置单词英文
            wordKeyEN.setVisibility(enStr != null ? View.VISIBLE : View.GONE);
        } else {
            wordKeyCH.setText(enStr != null ? enStr : "");
            wordKeyCH.setVisibility(enStr != null ? View.VISIBLE : View.GONE);
            wordKeyEN.setText(chStr != null ? chStr : "");
            wordKeyEN.setVisibility(chStr != null ? View.VISIBLE : View.GONE);
        }

        // The mapper's result decides visibility. An id of 0 or less means no image for this
        // value, so the view is hidden rather than given a resource. The same rule applies to hand
        // type and motion direction below.
        int resId = ResourceIdMapper.getInstance().getLocationResId(
                data.motionLocation);
        wordLocation.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        if (resId > 0) {
            wordLocation.setImageResource(resId); //运动位置
        }

        resId = ResourceIdMapper.getInstance().getHandTypeResId(
                data.figureNum);
        wordHandtype.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        if (resId > 0) {
            wordHandtype.setImageResource(resId); //手型
        }

        resId = ResourceIdMapper.getInstance().getSportResId(
                data.motionDirection);
        wordSports.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        if (resId > 0) {
            wordSports.setImageResource(resId);//运动方向
        }

        // With no sentence the whole sentence block is hidden. Otherwise each line is filled and
        // shown separately.
        WordDetailModel.Sentence sentence = data.getSentence();
        if (sentence == null) {
            wordSentenceLayout.setVisibility(View.GONE); //句子为空隐藏句子框
        } else { //显示例句
            wordSentenceLayout.setVisibility(View.VISIBLE);
            String ch = sentence.sentenceCH;
            String en = sentence.sentenceEN;
            if (CountryManager.getInstance().isChinese()) {
                // Each line gets its language label from string resources and is hidden when its
                // text is empty. The lines swap by language in the same way as the keys above.
                wordSentenceCH.setText(!TextUtils.isEmpty(ch) ? (getString(R.string.ch) + ch) : "");
                wordSentenceCH.setVisibility(TextUtils.isEmpty(ch) ? View.GONE
                        : View.VISIBLE);
                wordSentenceEN.setText(!TextUtils.isEmpty(en) ? (getString(R.string.en) + en) : "");
                wordSentenceEN.setVisibility(TextUtils.isEmpty(en) ? View.GONE
                        : View.VISIBLE);
            } else {
                wordSentenceCH.setText(!TextUtils.isEmpty(en) ? (getString(R.string.en) + en) : "");
                wordSentenceCH.setVisibility(TextUtils.isEmpty(en) ? View.GONE
                        : View.VISIBLE);
                wordSentenceEN.setText(!TextUtils.isEmpty(ch) ? (getString(R.string.ch) + ch) : "");
                wordSentenceEN.setVisibility(TextUtils.isEmpty(ch) ? View.GONE
                        : View.VISIBLE);

            }
            if (TextUtils.isEmpty(sentence.url)) {
                wordSentenceVideo.setVisibility(View.GONE); //视频为空，隐藏单词句子视频框
            } else {
                wordSentenceVideo.setVisibility(View.VISIBLE);

                // setCompoundDrawables uses the drawable's bounds as they are, so setBounds to the
                // intrinsic minimum size is needed for the play icon to appear at the right of the
                // text.
                Drawable drawable = getDrawable(R.mipmap.bofang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                wordSentenceVideo.setCompoundDrawables(null, null, drawable,
                        null);
                wordSentenceVideo.setCompoundDrawablePadding(DisplayUtils
                        .dip2px(this, 10.0f));
            }
        }

        // An empty etyma hides its layout. Otherwise only the text is set, and the layout keeps
        // whatever visibility it already had.
        if (TextUtils.isEmpty(data.etyma)) {
            wordEtymaLayout.setVisibility(View.GONE); //词源信息
        } else {
            wordEtyma.setText(data.etyma);
        }

        // The initial icon comes from the stored collection state: the filled icon when the id is
        // present, the outline icon when it is not.
        collectionBtn  //设置收藏状态
                .setImageResource(CollectionStore.containsCollection(wordId) ? R.mipmap.shoucang2
                        : R.mipmap.shoucang);

        // The purchase dialog opens on top of the already filled result view.
        if (data.noFreeTime) {
            showBuyDialog();
        }
    }

    /**
     * 显示加载失败提示
     */
    private void showFailView() {
        // Hides the result view and shows both the fail view and its tip text.
        failView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        failTip.setVisibility(View.VISIBLE);
    }

    /**
     * 加载视频缩略图
     */
    private void loadVideoThumbnail(String url) {
        // A null or empty URL leaves the thumbnail view untouched.
        if (!TextUtils.isEmpty(url)) {//加载视频缩略图需要的监听
            videoThumbnail.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(url, videoThumbnail,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingCancelled(String imageUri,
                                                       View view) {

                        }

                        // Failure is ignored; the thumbnail view keeps whatever it showed before.
                        @Override
                        public void onLoadingFailed(String imageUri,
                                                    View view,
                                                    FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri,
                                                      View view,
                                                      Bitmap loadedImage) {
                            // The loaded bitmap is moved to the view's background and the
                            // foreground image is cleared. It is then drawn stretched to the
                            // view's bounds rather than placed by the image scale type.
                            if (loadedImage != null) {//否则加载失败
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(
                                        loadedImage);
                                videoThumbnail.setBackground(bitmapDrawable);
                                videoThumbnail.setImageBitmap(null);
                            }
                        }

                        @Override
                        public void onLoadingStarted(String imageUri,
                                                     View view) {

                        }
                    });
        }
    }

    /**
     * 隐藏视频缩略图
     */
    private void hideVideoThumbnail() {
        // Called when playback starts so the video surface beneath is no longer covered.
        videoThumbnail.setVisibility(View.GONE);
    }

    /**
     * 准备播放
     */
    private void preparePlayback() {
        // Only the first call for each player resolves a source; later calls go straight to play.
        // If fromVideoUrl gives null, the video is fetched through loader 7, and this method runs
        // again from deliverLoadResult once the file is ready.
        if (videoFile == null) {
            videoFile = VideoDataSource.fromVideoUrl(wordData
                    .getWordVideoUrl());
            if (videoFile == null) {
                requestVideo(wordData.getWordVideoUrl());
                return;
            }

            // mediaPlayer is non-null here on the paths that reach this method: the play button
            // checks it, and deliverLoadResult returns early without it.
            mediaPlayer.setDataSource(videoFile);
        }
        play();
    }

    /**
     * 设置半速播放
     */
    private void setHalfSpeed() {
        // The speed is stored before the player is touched, so a player created later in
        // surfaceCreated picks it up.
        this.playbackSpeed = 0.5f;
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(playbackSpeed);
        }

        Drawable selectedDrawable = getResources().getDrawable(
                R.mipmap.icon_speed_select);
        selectedDrawable.setBounds(0, 0,
                selectedDrawable.getMinimumWidth(),
                selectedDrawable.getMinimumHeight());
        Drawable unselectDrawable = getResources().getDrawable(
                R.mipmap.icon_speed_noselect);
        unselectDrawable.setBounds(0, 0,
                unselectDrawable.getMinimumWidth(),
                unselectDrawable.getMinimumHeight());

        // The active speed's button is disabled and styled with orange text and the select icon.
        // The other button is re-enabled with grey text and the unselected icon, so tapping the
        // current speed again does nothing.
        halfSpeedBtn.setEnabled(false); //在半速播放中的按钮样式出现变化
        halfSpeedBtn.setTextColor(Color.parseColor("#FF6300"));
        halfSpeedBtn.setCompoundDrawables(null, null, selectedDrawable, null);

        normalSpeedBtn.setEnabled(true);
        normalSpeedBtn.setTextColor(Color.parseColor("#616669"));
        normalSpeedBtn.setCompoundDrawables(null, null, unselectDrawable,
                null);
    }

    /**
     * 设置正常速度播放
     */
    private void setNormalSpeed() {
        // Mirror of setHalfSpeed: it stores 1.0 and applies it if a player exists.
        this.playbackSpeed = 1.0f;
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(playbackSpeed);
        }

        Drawable selectedDrawable = getResources().getDrawable(
                R.mipmap.icon_speed_select);
        selectedDrawable.setBounds(0, 0,
                selectedDrawable.getMinimumWidth(),
                selectedDrawable.getMinimumHeight());
        Drawable unselectedDrawable = getResources().getDrawable(
                R.mipmap.icon_speed_noselect);
        unselectedDrawable.setBounds(0, 0,
                unselectedDrawable.getMinimumWidth(),
                unselectedDrawable.getMinimumHeight());

        // The styling is the reverse of setHalfSpeed: half speed becomes selectable and normal
        // speed is disabled and highlighted.
        halfSpeedBtn.setEnabled(true);  //半速播放按钮的样式
        halfSpeedBtn.setTextColor(Color.parseColor("#616669"));
        halfSpeedBtn.setCompoundDrawables(null, null, unselectedDrawable,
                null);

        normalSpeedBtn.setEnabled(false);//正常播放按钮的样式
        normalSpeedBtn.setTextColor(Color.parseColor("#FF6300"));
        normalSpeedBtn.setCompoundDrawables(null, null, selectedDrawable,
                null);
    }

    /**
     * 播放视频
     */
    private void play() {
        // Does nothing without a player or while already playing. prepared is set as soon as
        // preparation is requested, so every later call on this player takes the start branch.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            if (!prepared) {
                mediaPlayer.prepareAsync(); //prepare异步
                prepared = true;
            } else {
                mediaPlayer.start();
            }
            // The pause icon, the progress ticks and the hidden thumbnail all take effect
            // immediately, even before asynchronous preparation has finished; onPrepared restarts
            // the ticks.
            playBtn.setImageResource(R.mipmap.zanting);
            scheduleProgressUpdate();
            hideVideoThumbnail();
        }
    }

    /**
     * 暂停视频
     */
    public void pausePlayback() {
        // Does nothing unless the player is actually playing, so calling it from onPause while
        // stopped is harmless.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playBtn.setImageResource(R.mipmap.bofang); //暂停的按钮的样式
            mediaPlayer.pause();
            cancelProgressUpdate(); //取消进度条的更新
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayer() {
        // Only stops the player; the reference is left for releasePlayer and surfaceDestroyed to
        // handle.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        // Releases the native player but keeps the field; surfaceDestroyed nulls it right after.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    private void scheduleProgressUpdate() {
        // Posts message 100 after 100 ms. onMessage re-posts it while playing, which gives about
        // ten progress updates a second.
        sendDelayedEmptyMessage(100, 100L);
    }

    private void cancelProgressUpdate() {
        // Removes pending message 100, which ends the repeating chain.
        removeMessage(100);
    }

    private void shareWord(String url) { //分享
        // Shares only when there is a picture URL. The picture becomes the share image, and the
        // app name and a fixed share text are used for the title and body.
        if (!TextUtils.isEmpty(url)) {
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setTitle(getString(R.string.app_name));
            oks.setTitleUrl("http://www.handsign.example");
            oks.setText(getString(R.string.share_content));
            oks.setImageUrl(url);
            oks.setUrl("http://www.handsign.example");
            oks.show(this);
        }
    }

    /**
     * 展示购买dialog
     */
    private void showBuyDialog() {
        // A dialog already on screen is not rebuilt. Otherwise a new dialog is created and
        // replaces the field.
        if (buyDialog == null || !buyDialog.isShowing()) { //对话框未显示时才显示
            //购买dialog
            View dialogView = LayoutInflater.from(this).inflate(
                    R.layout.dialog_buy, null);
            TextView cancelBtn = (TextView) dialogView//实现取消按钮
                    .findViewById(R.id.btn_cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog and also leaves the screen, so the word can't be
                    // studied without buying.
                    buyDialog.dismiss();
                    finish();
                }
            });
            TextView buyBtn = (TextView) dialogView //实现购买按钮
                    .findViewById(R.id.btn_buy);
            buyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Buying opens BuyActivity but leaves the dialog open; buyReceiver closes it
                    // when the success broadcast arrives.
                    BuyActivity.start(WordStudyActivity.this);
                }
            });

            buyDialog = new BaseDialog(this);//建立基本的dialog，并实现属性设置
            buyDialog.setContentView(dialogView);
            // With back and outside touches disabled, the two buttons are the only way to leave
            // the dialog.
            buyDialog.disableBack();
            buyDialog.setCanceledOnTouchOutside(false);

            buyDialog.show();
        }
    }

    /**
     * 注册购买成功广播
     */
    private void registerBuyReceiver() {
        IntentFilter filter = new IntentFilter();
        // Must match the action string that buyReceiver checks.
        filter.addAction("com.talnelio.finger.language.dictionary_buy_succ");
        LocalBroadcastUtil.getInstance().registerReceiver(buyReceiver,
                filter);
    }

    /**
     * 反注册购买成功广播
     */
    private void unregisterBuyReceiver() {
        // Pairs with the registration in onCreate; it is called from onDestroy.
        LocalBroadcastUtil.getInstance().unregisterReceiver(buyReceiver);
    }

    /**
     * 初始化监听器
     */
    private void setupListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backBtn2.setOnClickListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        collectionBtn.setVisibility(fromCollection ? View.INVISIBLE  //收藏页面没有收藏按钮
                : View.VISIBLE);
        collectionBtn.setOnClickListener(new View.OnClickListener() {//收藏按钮
            @Override
            public void onClick(View v) {
                // Toggles according to the stored state at tap time. For example, an uncollected
                // word is added, and the filled icon follows because collected was false.
                boolean collected = CollectionStore
                        .containsCollection(wordData.wordId);
                if (collected) {//收藏和取消收藏，并显示提示
                    CollectionStore.removeCollection(wordData.wordId);
                    ToastUtils.showToast(R.string.cancel_collect_succ_tip);
                } else {
                    CollectionStore.addCollectionItem(wordData.wordId, //收藏
                            wordData.keyCH, wordData.keyEN);
                    ToastUtils.showToast(R.string.collect_succ_tip);
                }
                collectionBtn //改变收藏按钮的图片
                        .setImageResource(!collected ? R.mipmap.shoucang2
                                : R.mipmap.shoucang);
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {//分享按钮
            @Override
            public void onClick(View v) {
                shareWord(wordData.getWordVideoPicUrl()); //分享词
            }
        });

        // Registering this callback drives the player's lifetime: surfaceCreated builds the player
        // and surfaceDestroyed releases it.
        surfaceHolder = surface.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT); //透明格式
        surfaceHolder.addCallback(this);

        playBtn.setOnClickListener(new View.OnClickListener() {//播放和暂停按钮
            @Override
            public void onClick(View v) {
                // Taps are ignored until a surface exists, because no player has been created
                // before then.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        pausePlayback();
                    } else {
                        preparePlayback();
                    }
                }
            }
        });

        halfSpeedBtn.setOnClickListener(new View.OnClickListener() {//慢速播放
            @Override
            public void onClick(View v) {
                setHalfSpeed();
            }
        });
        normalSpeedBtn.setOnClickListener(new View.OnClickListener() {//正常播放
            @Override
            public void onClick(View v) {
                setNormalSpeed();
            }
        });

        wordSentenceVideo.setOnClickListener(new View.OnClickListener() {//视频的播放
            @Override
            public void onClick(View v) {
                WordDetailModel.Sentence sentence = wordData.getSentence();
                if (sentence != null) {
                    VideoPlayerActivity.start(WordStudyActivity.this,
                            sentence.url, sentence.pic);
                }
            }
        });

        // Sets the initial speed and button styles. No player exists yet at this point, so only
        // the field and the views change.
        this.setNormalSpeed();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader's data is always treated as a LoaderTask and routed by loader id.
        deliverLoadResult(loader, (LoaderTask) data);
    }

    @Override
    public void deliverLoadResult(Loader<LoaderTask> loader, LoaderTask task) {
        switch (loader.getId()) {
            case 10: {
                handleWordResult(task);
            }
            break;
            case 7: {
                dismissLoadingDialog(); //视频的获取
                // The surface, and with it the player, may be gone by the time the download ends.
                // The file is kept, so the next play on a new surface finds it.
                if (mediaPlayer == null) {
                    break;
                }
                // The result is read as a file path. An empty path, or a file from which no source
                // can be built, shows a failure toast and starts nothing.
                String videoFilePath = (String) task.result;
                if (!TextUtils.isEmpty(videoFilePath)) {
                    videoFile = VideoDataSource
                            .fromEncryptedVideo(videoFilePath);
                    if (videoFile != null) {
                        mediaPlayer.setDataSource(videoFile);
                        // videoFile is already set at this point, so preparePlayback skips
                        // resolving the source and goes straight to play.
                        preparePlayback();
                    } else {
                        ToastUtils.showToast(R.string.loading_video_fail);
                    }
                } else {
                    ToastUtils.showToast(R.string.loading_video_fail);
                }
            }
            break;
        }
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // The position is scaled onto the bar's max in float arithmetic. For example,
                // 3,000 ms into a 12,000 ms video with max 100 gives (int)(3000*100/12000) = 25.
                // Once the player is no longer playing, the message is not re-posted and the chain
                // ends.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    float curPlayPos = mediaPlayer.getCurrentPosition();
                    float duration = mediaPlayer.getDuration();
                    float max = playProgressBar.getMax();
                    int newProgress = (int) (curPlayPos * max / duration);
                    playProgressBar.setProgress(newProgress);
                    sendDelayedEmptyMessage(100, 100L);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableLightStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_study);
        // Must come before initMessageHandler and setupListeners, which read the bound view
        // fields.
        ButterKnife.bind(this);

        // Sets up the message handling that scheduleProgressUpdate and onMessage use.
        initMessageHandler();

        registerBuyReceiver();

        // Keys match those written in start; a missing flag defaults to false.
        wordId = getIntent().getStringExtra("word_id");
        fromCollection = getIntent().getBooleanExtra("from_collection", false);

        // Runs after fromCollection is read, because it decides the collection button's
        // visibility.
        setupListeners();

        requestWordDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBuyReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps the player and surface. Stopping and releasing happen only in
        // surfaceDestroyed.
        pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Used only in log lines; it gives null before the word has loaded.
     */
    private String getWordId() {
        return wordData == null ? null : wordData.wordId;
    }

    /**
     * Gives null before a successful load, and loadVideoThumbnail then does nothing.
     */
    private String getVideoPicUrl() {
        return wordData == null ? null : wordData.getWordVideoPicUrl();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        LogUtil.logMessage("WordStudyActivity", "surfaceChanged, wordId: " + getWordId());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.logMessage("WordStudyActivity", "surfaceCreated, wordId: " + getWordId());
        // A player is created only when none exists. Speed, audio stream and display are taken
        // from the current fields.
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setSpeed(playbackSpeed);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDisplay(surfaceHolder);  //将播放得到视频绘制到SurfaceView上
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    LogUtil.logMessage("WordStudyActivity", "onPrepared, wordId: "
                            + getWordId());
                    // Playback starts only now, so a tick that ran during a longer preparation
                    // saw no playing player and ended the chain; it starts again from here.
                    cancelProgressUpdate();
                    scheduleProgressUpdate();
                }
            });
            mediaPlayer
                    .setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(IMediaPlayer mp) {
                            LogUtil.logMessage("WordStudyActivity", "onCompletion");
                            // After completion, prepared stays true, so the next tap on play calls
                            // start on the same player.
                            playProgressBar.setProgress(0);
                            cancelProgressUpdate();
                            playBtn.setImageResource(R.mipmap.bofang);
                        }
                    });
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.logMessage("WordStudyActivity", "surfaceDestroyed, wordId: " + getWordId());
        // The player is stopped, released and dropped, and prepared and videoFile are reset, so
        // the next surface gets a fresh player that has to resolve its source again.
        stopPlayer();
        releasePlayer();
        mediaPlayer = null;
        prepared = false;
        videoFile = null;
        // Shows the thumbnail again, when a URL is known, and resets the bar and button to their
        // idle state.
        loadVideoThumbnail(getVideoPicUrl());
        playProgressBar.setProgress(0);
        playBtn.setImageResource(R.mipmap.bofang);
    }
}
