/*
 * Bottom-sheet dialog where the user enters a whole number of equity percentage points to give as
 * a reward, then opens PayStockPercentFragment with that share's price. Its arguments carry id,
 * vid, the available fraction percent, money (which divided by percent gives the price of a whole
 * unit) and mUid. onCreate reads the arguments, setupDialog builds the sheet, and initViews wires
 * up the input and the pay button. The input is capped at percent times 100. The fragment listens
 * on the event bus from onCreate to onDestroy and closes when a type 18 event arrives.
 */
package com.smart.mirrorer.fragment.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.smart.mirrorer.R;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.home.PayStockPercentFragment;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.log.LogUtil2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class ARewardBottomDialogFragment extends BottomSheetDialogFragment {
    private KeyboardUtil keyboardHelper;
    private View contentView;
    EditText amountEdit;
    TextView payButton;
    private int id;
    private String vid, mUid;
    BigDecimal hundred = BigDecimal.valueOf(100);
    private double percent, money;

    /**
     * Every value goes into the Bundle so it survives the fragment being recreated; onCreate reads
     * each back under the same key.
     */
    public static ARewardBottomDialogFragment newInstance(int id, String vid, double percent, double money,String mUid) {
        ARewardBottomDialogFragment fragment = new ARewardBottomDialogFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("vid", vid);
        args.putDouble("percent", percent);
        args.putDouble("money", money);
        args.putString("mUid", mUid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so a type 18 event can dismiss the sheet
        // for the fragment's whole life, not only while its view exists.
        BusProvider.getInstance().register(this);
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            vid = getArguments().getString("vid");
            percent = getArguments().getDouble("percent");
            money = getArguments().getDouble("money");
            mUid = getArguments().getString("mUid");
        }

    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // From KitKat on, the dialog window draws under a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        contentView = View.inflate(getContext(), R.layout.fragment_buy_stock_percent, null);

        initViews();


        dialog.setContentView(contentView);

        // After setContentView, contentView sits inside the sheet's container, whose
        // CoordinatorLayout params carry the BottomSheetBehavior. Before that call it has no
        // parent.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // The sheet opens fully expanded and can be dragged down to hide. Reaching STATE_HIDDEN
        // dismisses the fragment so it does not stay attached behind an invisible sheet.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setHideable(true);
            ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
    }


    private void initViews() {

        // 显示键盘
        keyboardHelper = new KeyboardUtil(getActivity());
        // Shows the keyboard for the focused view so typing can start at once; onDestroyView hides
        // it again.
        keyboardHelper.showCurrentFocusKeyboard();

        amountEdit = (EditText) contentView.findViewById(R.id.et_percent_txt);

        BigDecimal percentDecimal = BigDecimal.valueOf(percent);
        // BigDecimal keeps the scaling exact. Percent 0.29 gives 29.00 and max 29, whereas the
        // double product 28.999999999999996 would cast to 28.
        int max = (int) percentDecimal.multiply(hundred).doubleValue();
        limitIntegerInput(amountEdit, max);

        payButton = (TextView) contentView.findViewById(R.id.tv_goto_pay);

        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (amountEdit.getText().toString().trim().length() > 5) {
                }
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input and values below 1 are refused with a toast, so the payment path is
                // reached only with at least one point.
                if (TextUtils.isEmpty(amountEdit.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.stock_txt18));
                } else if (Double.parseDouble(amountEdit.getText().toString().trim()) < 1) {
                    ToastUtils.showShort(getString(R.string.stock_txt19));
                } else {
                    dismiss();
                    double enquity = Double.parseDouble(amountEdit.getText().toString().trim());
                    // money / percent is the price of a whole unit, and the entered points times
                    // 0.01 give the fraction bought. Example: money 500, percent 0.05 and an entry
                    // of 2 give 10000 × 0.02 = 200.00. The product is formatted to two decimals
                    // with Locale.US, so the separator is a dot that Double.valueOf can parse.
                    double enquityPrice = money / percent;

                    //计算股份打赏
                    double payMoney = Double.valueOf(new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US)).format(enquityPrice * (enquity * 0.01)));

                    LogUtil2.info("enquity", "___enquity===" + enquity * 0.01);
                    LogUtil2.info("enquity", "___enquity===" + payMoney);

                    // The payment sheet receives the rounded price and the fraction (entry ×
                    // 0.01), not the raw points.
                    PayStockPercentFragment.newInstance(id, vid, payMoney, enquity * 0.01, mUid)
                            .show(getFragmentManager(), "payStockPercentFragment");
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // toggleKeyboard flips the current state, so it is called only when the keyboard is judged
        // visible; otherwise it would open the keyboard instead of closing it.
        if (isKeyboardShown()) {
            keyboardHelper.toggleKeyboard();
        }
    }


    /**
     * 判断键盘是否弹出
     */
    private boolean isKeyboardShown() {
        // Treats the keyboard as open when the visible frame ends above two thirds of the decor
        // view height. With a height of 1800 the threshold is 1200, so a visible bottom of 1000
        // counts as shown.
        int heightDiff = getActivity().getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        double visibleThreshold = heightDiff * 2 / 3;

        return visibleThreshold > r.bottom;
    }

    /**
     * 限制小数点后几位数
     */
    private void limitDecimalInput(EditText editText, final double max) {

        // Keeps at most two digits after the dot and caps the value at max. Typing "1.234" deletes
        // the third fractional digit, leaving "1.23". A value above max is replaced by max's text,
        // such as "5.0", and a run of zeros with no dot, such as "00", becomes "0". Each setText
        // re-enters this watcher, which stops once the text passes every check.
        editText.addTextChangedListener(new SimpleTextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String etstring = s.toString();
                int posDot = etstring.indexOf(".");
                if (posDot >= 0) {
                    if (etstring.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }

                // A lone dot is skipped because parseDouble cannot parse it.
                if (!TextUtils.isEmpty(editText.getText().toString()) && !".".equals(editText.getText().toString())) {
                    double value = Double.parseDouble(editText.getText().toString().trim());
                    if (value > max) {
                        editText.setText("" + max);
                        Selection.setSelection(editText.getText(), editText.getText().length());
                    }
                    // 第一不可以为0,是小数则可以输入小数
                    if (!editText.getText().toString().contains(".")) {
                        if (editText.getText().length() > 1 && value == 0d) {
                            editText.setText("0");
                            Selection.setSelection(editText.getText(), editText.getText().length());
                        }
                    }
                }

            }
        });
    }

    /**
     * 限制整数最大值
     */
    private void limitIntegerInput(EditText editText, final int max) {

        // Caps the typed integer at max and turns a multi-digit zero such as "00" into "0". With
        // max 5, typing 7 replaces the text with "5" and moves the cursor to the end. setText
        // re-runs this watcher, which then finds 5 in range and stops.
        editText.addTextChangedListener(new SimpleTextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                if (!TextUtils.isEmpty(editText.getText().toString()) && !".".equals(editText.getText().toString())) {
                    int value = Integer.parseInt(editText.getText().toString().trim());
                    if (value > max) {
                        editText.setText("" + max);
                        Selection.setSelection(editText.getText(), editText.getText().length());
                    }
                    // 第一不可以为0,是小数则可以输入小数
                    if (!editText.getText().toString().contains(".")) {
                        if (editText.getText().length() > 1 && value == 0d) {
                            editText.setText("0");
                            Selection.setSelection(editText.getText(), editText.getText().length());
                        }
                    }
                }

            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventBusInfo info) {
        // Type 18 is logged as a successful payment and closes this sheet.
        switch (info.getType()) {
            case 18:
                LogUtil2.info("wxzhifu", "支付成功sssARewardBottomDialogFragment");
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        BusProvider.getInstance().unregister(this);
    }
}
