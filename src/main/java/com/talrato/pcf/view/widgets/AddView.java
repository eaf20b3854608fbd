/*
 * Provides a quantity stepper made of a minus image, a plus image and a number label, inflated
 * into this frame by every constructor. The count field holds the number. setValue writes count
 * and the label together, and the two click handlers move count by one within 1..max before
 * telling the listener.
 */
package com.talrato.pcf.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrato.pcf.R;
import com.zz.zz.utils.ToastUtils;

public class AddView extends FrameLayout implements View.OnClickListener {

    private ImageView mImage1;
    private ImageView mImage2;
    private TextView mText;
    private OnNumberChangedListener mOnNumberChangedListener;
    /**
     * Upper bound for the plus button, 99 until setMax changes it; add uses strict less-than, so
     * count can reach max but never step past it.
     */
    private int max = 99;
    private int count = 1;
    int value;

    public interface OnNumberChangedListener {
        void OnNumberChanged(int number);
    }

    public AddView(Context context) {
        this(context, null);
    }

    public AddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findView(context);
    }

    private void findView(Context context) {
        // Passing this as root attaches the layout's views to the frame, so the lookups below only
        // work after this call.
        View view = View.inflate(context, R.layout.add_view, this);
        mImage1 = view.findViewById(R.id.image1);
        mImage2 = view.findViewById(R.id.image2);
        mText = view.findViewById(R.id.text);
        // getValue only ever returns count, so at inflate time the text is set to the starting
        // value 1.
        value = getValue();
        setValue(value);

        mImage1.setOnClickListener(this);
        mImage2.setOnClickListener(this);

    }

    public int getValue() {
        if (!TextUtils.isEmpty(mText.getText().toString().trim())) {
            // Parses count back into itself, so the text content never changes the result; count
            // is always what is returned.
            count = Integer.valueOf(count);
        }

        return count;
    }

    /**
     * Sets the label first and count second; it neither calls the listener nor checks 1..max, so
     * only the button paths notify.
     */
    public void setValue(int number) {
        mText.setText(number + "");
        count = number;

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                jian();
                break;
            case R.id.image2:
                add();
                break;

        }
    }

    private void jian() {
        // With count 2, one tap gives 1 and notifies; a second tap leaves 1 and only shows a
        // toast.
        if (count > 1) {
            count = count - 1;
            setValue(count);
            if (mOnNumberChangedListener != null) {
                mOnNumberChangedListener.OnNumberChanged(count);
            }
        } else {
            ToastUtils.showToast("数量不能小于1");
        }
    }

    private void add() {
        // With the default max 99, a tap at 98 gives 99 and a listener call; a tap at 99 changes
        // nothing and shows no message.
        if (count < max) {
            count = count + 1;
            setValue(count);
            if (mOnNumberChangedListener != null) {
                mOnNumberChangedListener.OnNumberChanged(count);
            }
        }
    }

    public void setOnNumberChangedListener(OnNumberChangedListener listener) {
        this.mOnNumberChangedListener = listener;
    }

    /**
     * 最大值
     */
    public void setMax(int max) {
        this.max = max;
    }
}
