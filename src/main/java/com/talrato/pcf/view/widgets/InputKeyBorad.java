/*
 * A vertical chat input bar combines a text field, an emoji picker, a "more" panel with image and
 * video actions, and a send button. User actions are forwarded to the OnInputKeyBoard callback
 * given to setOnInputKeyBoard. A text watcher switches between the add button and the send button
 * depending on whether the text is empty, turns emoticon codes into images, and trims the text to
 * 5000 counted characters. A global layout listener detects the soft keyboard and collapses the
 * more panel and the picker when it appears. The picker reports each choice back through
 * onEmojiSelected, which edits the text at the cursor.
 */
package com.talrato.pcf.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.utils.StrUtil;
import com.talrato.pcf.view.widgets.emoji.EmoticonPickerView;
import com.talrato.pcf.view.widgets.emoji.IEmoticonSelectedListener;
import com.talrato.pcf.view.widgets.emoji.MoonUtil;
import com.vise.log.ViseLog;
import com.zz.zz.utils.AppUtils;
import com.zz.zz.utils.StringUtils;

import io.reactivex.disposables.Disposable;

public class InputKeyBorad extends LinearLayout implements IEmoticonSelectedListener {

    private static final int MIN_TIME = 1000;
    private static final int MAX_TIME = 1 * 60 * 1000;
    protected EmoticonPickerView emoticonPickerView;
    OnInputKeyBoard onInputKeyBoard;
    View moreLine, addImg, addVideo, ivAdd, ivClose;
    int state = 1;
    EditText inputTxtView;
    private boolean isTooShort = true;
    float y;
    private final int FINGER_MOVEMENT = -80;
    private View ChatDialogView;
    private ImageView ivDialogShow;
    private Dialog recordDialog;
    private TextView tvDialogHint;
    private long mStartTime;
    private static final int CANCEL_RECORD = -300;
    private Handler mDialogHandler;
    private Context mContext;
    private boolean isFirst;
    private TextWatcher aitTextWatcher;
    View mSendIv;
    private int oldDiff = 0;
    private Disposable countDownTimer;


    /**
     * Only stores the context and does not inflate the layout, so every child view field stays
     * null here and any method that touches them needs initViw to have run first.
     */
    public InputKeyBorad(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Orientation is set before initViw adds the inflated layout as the only child.
     */
    public InputKeyBorad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;
        initViw(context);
    }

    protected void initViw(Context context) {
        mContext = context;
        addView(LayoutInflater.from(context).inflate(R.layout.input_key_board, null));
        inputTxtView = findViewById(R.id.inputTxtView);
        ivAdd = findViewById(R.id.iv_add);
        ivClose = findViewById(R.id.iv_close);
        mSendIv = findViewById(R.id.iv_send);
        moreLine = findViewById(R.id.moreLine);
        addImg = findViewById(R.id.addImg);
        addVideo = findViewById(R.id.addVideo);
        emoticonPickerView = findViewById(R.id.emoticon_picker_view);
        // Registers this view as the picker's listener, so picks come back through onEmojiSelected
        // and onStickerSelected.
        emoticonPickerView.show(this);
        // The emoji button notifies the callback, hides the more panel, and shows send or add
        // depending on whether there is text. It then hides the soft keyboard so the picker can
        // take its place.
        findViewById(R.id.iv_emoji).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInputKeyBoard != null) {
                    onInputKeyBoard.showEmoji();
                }
                if (!StringUtils.isEmpty(inputTxtView.getText().toString())) {
                    ivAdd.setVisibility(GONE);
                    moreLine.setVisibility(GONE);
                    mSendIv.setVisibility(VISIBLE);
                } else {
                    ivAdd.setVisibility(VISIBLE);
                    moreLine.setVisibility(GONE);
                    mSendIv.setVisibility(GONE);
                }
                AppUtils.hideSoftInput(inputTxtView);
            }
        });
        // The add button swaps itself for the close button, opens the more panel and hides the
        // emoji picker, so only one panel is open at a time.
        ivAdd.setOnClickListener(v -> {
            AppUtils.hideSoftInput(inputTxtView);
            ivAdd.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);
            moreLine.setVisibility(View.VISIBLE);
            emoticonPickerView.setVisibility(View.GONE);
            if (onInputKeyBoard != null)
                onInputKeyBoard.hideEmoji();
        });

        addImg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != onInputKeyBoard) {
                    onInputKeyBoard.choosePicture();
                }
            }
        });
        // Reverses the add button's state but, unlike it, does not notify the callback.
        ivClose.setOnClickListener(v -> {
            ivAdd.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);
            moreLine.setVisibility(View.GONE);
            emoticonPickerView.setVisibility(GONE);
            AppUtils.hideSoftInput(inputTxtView);
        });
        addVideo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != onInputKeyBoard) {
                    onInputKeyBoard.addVideo();
                }
            }
        });
        inputTxtView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Enter on key-down sends the whole text and returns true to consume the event, so no
        // newline is inserted. The text is not cleared here; callers use clearEt. Key-up and all
        // other keys return false and are handled normally.
        inputTxtView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (null != onInputKeyBoard) {
                    onInputKeyBoard.sendInputContent(inputTxtView.getText().toString());
                }
                return true;
            } else
                return false;
        });

        inputTxtView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (onInputKeyBoard != null)
                    onInputKeyBoard.openKeyboard();
            }
            // Returning false lets the EditText still take focus and place the cursor after the
            // callback is told to open the keyboard.
            return false;
        });

        inputTxtView.addTextChangedListener(new TextWatcher() {
            // start and count remember the range inserted by the last edit, so afterTextChanged
            // can process only the new characters.
            private int start;
            private int count;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s.toString())) {
                    ivAdd.setVisibility(GONE);
                    moreLine.setVisibility(GONE);
                    mSendIv.setVisibility(VISIBLE);
                } else {
                    ivAdd.setVisibility(VISIBLE);
                    moreLine.setVisibility(GONE);
                    mSendIv.setVisibility(GONE);
                }

                // Only the characters just inserted, from start to start plus count, are scanned
                // for emoticon codes.
                MoonUtil.replaceEmoticons(App.getContext(), s, start, count);
                int editEnd;
                editEnd = inputTxtView.getSelectionEnd();
                // The watcher detaches itself so its own deletions below do not re-enter
                // afterTextChanged, and it reattaches once the trim is done.
                inputTxtView.removeTextChangedListener(this);
                // trim characters before the cursor until the text is within the limit
                while (StrUtil.counterChars(s.toString()) > 5000 && editEnd > 0) {
                    s.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                // Puts the cursor back where trimming stopped, or where it already was if nothing
                // was removed.
                inputTxtView.setSelection(editEnd);
                inputTxtView.addTextChangedListener(this);
            }
        });

        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // One Rect is reused on every layout pass instead of allocating a new one.
            final Rect r = new Rect();

            public void onGlobalLayout() {
                inputTxtView.getWindowVisibleDisplayFrame(r);
                // Keyboard height is estimated as root height minus visible frame height; for
                // example 1920 - 1100 = 820, which is over 200, so the keyboard counts as shown.
                int heightDiff = inputTxtView.getRootView().getHeight() - (r.height());

                boolean isShown = heightDiff > 200;

                // Layout passes that leave the difference unchanged are ignored; oldDiff starts at
                // 0, so the first pass with a nonzero difference is always handled.
                if (heightDiff == oldDiff) {
                    return;
                }
                Log.d("keyboard", "keyboard open: " + isShown);
                oldDiff = heightDiff;

                // When the keyboard appears, the more panel and the picker are hidden; the add and
                // close buttons are left as they are.
                if (isShown) {
                    ViseLog.e("弹出软键盘");
                    moreLine.setVisibility(View.GONE);
                    emoticonPickerView.setVisibility(GONE);
                } else {
                    ViseLog.d("隐藏软键盘");
                }
            }
        };
        inputTxtView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        mSendIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onInputKeyBoard) {
                    onInputKeyBoard.sendInputContent(inputTxtView.getText().toString());
                }
            }
        });
    }

    public EditText getEditText() {
        return inputTxtView;
    }

    /**
     * Setting empty text runs the text watcher, which switches the bar back to the add button.
     */
    public void clearEt() {
        inputTxtView.setText("");
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = inputTxtView.getText();
        // "/DEL" from the picker is sent as a delete key press, so it removes one character just
        // like the keyboard's backspace.
        if (key.equals("/DEL")) {
            inputTxtView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = inputTxtView.getSelectionStart();
            int end = inputTxtView.getSelectionEnd();
            // With no valid selection start, both ends fall back to 0 and the key is inserted at
            // the beginning. Otherwise the selection is replaced; for example, a selection from 3
            // to 5 loses those two characters. The change then passes through the text watcher,
            // which converts the inserted code.
            int makeSurePos = start >= 0 ? start : 0;
            int makeSureEnd = start >= 0 ? end : 0;
            mEditable.replace(makeSurePos, makeSureEnd, (key));
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {

    }

    public void setOnInputKeyBoard(OnInputKeyBoard onInputKeyBoard) {
        this.onInputKeyBoard = onInputKeyBoard;
    }

    /**
     * Resets the bar to its collapsed state with the add button showing; any exception, such as
     * when the views were never inflated, is printed and ignored.
     */
    public void hideV() {
        try {
            moreLine.setVisibility(View.GONE);
            emoticonPickerView.setVisibility(GONE);
            ivAdd.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each method is called only when a listener has been set; sendInputContent receives the
     * field's full text.
     */
    public interface OnInputKeyBoard {
        /**
         * 显示emoji
         */
        void showEmoji();

        void openKeyboard();

        /**
         * 隐藏emoji
         */
        void hideEmoji();

        /**
         * 选择照片
         */
        void choosePicture();

        void addVideo();

        /**
         * 发送信息
         */
        void sendInputContent(String text);

    }

}
