/*
 * Decides, on each back press, whether to put an interstitial dialog in front of the caller's own
 * back action or to run that action at once. A static counter in CommonArray makes only every
 * second press eligible. On an eligible press a fresh OurAppDatabaseAdapter must report a nonzero
 * record result, and DesignNo must then name one of twenty dialog classes, each built with Theme.
 * The caller's setOnBackPressListener is then called directly, or later from the dialog's close
 * listener or back-key listener after that listener dismisses the dialog. The only shared state is
 * the counter; the fields here are set in the constructors and read again on every press.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

/**
 * Keeps no per-press state of its own, so the alternation between passing through and showing a
 * dialog comes entirely from CommonArray.DisplayCounter. Two instances in the same process, or any
 * other code that changes that static field, step the same count, so one instance's presses change
 * which presses of another instance are eligible.
 */
public class BackPressInterstitialAds {
    /**
     * Callback for the caller's real back action. Each path through onBackPressed either calls it
     * directly or hands it to a dialog listener that calls it later. If it is null, the call
     * throws NullPointerException at once on an odd press, a missing record or an unmatched
     * design, or later from inside a dialog listener.
     */
    setOnBackPressListener adsListener1;
    /**
     * Used as the context for the database adapter and as the first argument to every dialog
     * constructor. The field holds a strong reference for as long as this object lives, and it is
     * not checked for null before use.
     */
    Activity activity;
    /**
     * Compared only with String.equals against the fixed spellings in onBackPressed, with no
     * trimming, case folding or number parsing. For example, "1" and "01" match design 1, but "
     * 1", "001" and "1.0" match nothing and take the no-dialog path.
     */
    String DesignNo = "0";
    /**
     * Style resource id handed unchanged to whichever dialog constructor runs. The three-argument
     * constructor leaves this default in place, and the four-argument constructor replaces it.
     */
    int Theme = R.style.interstitial_theme;

    /**
     * Keeps the default Theme. DesignNo is stored exactly as given and is first looked at on an
     * eligible press that finds a record. A bad or null value therefore goes unnoticed at
     * construction and only shows its effect later, on such a press.
     */
    public BackPressInterstitialAds(Activity activity, setOnBackPressListener interstitialAdsListener1, String DesignNo) {
        this.activity = activity;
        this.adsListener1 = interstitialAdsListener1;
        this.DesignNo = DesignNo;
    }

    /**
     * Same as the other constructor, but it also overrides the style id. The id is stored without
     * any check and is only used when a dialog is actually built, which is an even press with a
     * record and a matching design.
     */
    public BackPressInterstitialAds(Activity activity, setOnBackPressListener interstitialAdsListener1, String DesignNo, int Theme) {
        this.activity = activity;
        this.adsListener1 = interstitialAdsListener1;
        this.DesignNo = DesignNo;
        this.Theme = Theme;
    }

    /**
     * adsListener1.onClick() runs immediately on odd counts, when no record is found, or when
     * DesignNo matches no design. Otherwise
     * it runs only once the dialog is closed by its close listener or the back key.
     */
    public void onBackPressed() {
        // The increment happens on every press, before any test, whichever branch follows. An odd
        // press, a press with no record, an unmatched design and a press that shows a dialog all
        // move the alternation on by one in the same way. For example, a count of 4 becomes 5 and
        // the press passes straight through; the next press turns 5 into 6 and is eligible.
        CommonArray.DisplayCounter ++;

        // Parity gate. If the counter is 0 before the first press, presses one, three and five go
        // straight to the callback, while presses two, four and six go on to the record check. The
        // test still separates odd from even for negative counts, because an even negative value
        // leaves remainder 0 and an odd one leaves -1.
        if(CommonArray.DisplayCounter % 2 == 0) {

            // A new adapter is built from the activity on every eligible press and is not kept in
            // a field. Odd presses never touch the database at all.
            OurAppDatabaseAdapter objDb = new OurAppDatabaseAdapter(activity);

            // Any nonzero result counts as a record being present. When the result is zero, the
            // press falls to the matching else branch and behaves like an odd press, although the
            // counter has already moved on. The next press is then odd again, so the earliest
            // chance of a dialog after a zero result is two presses later.
            if (objDb.getRecordFoundOrNot() != 0) {

                // Designs 1 to 9 accept both the padded and the unpadded spelling, so "01" and "1"
                // pick the same dialog. A DesignNo that matches no branch, such as "0" or "21",
                // shows no dialog and calls adsListener1.onClick() at once on this press. A null
                // DesignNo throws here, but only on presses that reach this check.
                if (DesignNo.equals("01") || DesignNo.equals("1")) {

                    // The dialog is held in a final local so that the anonymous listeners below
                    // can capture it, as Java requires for locals used inside anonymous classes.
                    // Each listener then dismisses the same instance that is shown.
                    final D01InterstitialAds interstitialAds = new D01InterstitialAds(activity, Theme);
                    // Touching outside must not close the dialog. The callback is wired only to
                    // the close listener and the back-key listener, so a dismissal by an outside
                    // touch would close the dialog without the caller's back action ever running.
                    interstitialAds.setCanceledOnTouchOutside(false);
                    // Every design gets the same animation setting. Like the other setup calls,
                    // this one is made before show().
                    interstitialAds.setAnimationEnable(true);
                    // Close path, used when the dialog reports its own close action. The listener
                    // is registered before show(), so it is in place from the moment the dialog
                    // appears.
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            // Dismiss comes before the callback, so whatever the callback does,
                            // such as leaving the screen, runs with this dialog already closed.
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    // Back-key path while the dialog is showing. While the dialog has focus, key
                    // events go to the dialog's window, so this listener decides what a back press
                    // does during that time.
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // A single back press reaches this listener as a down event and then
                            // an up event. Acting only on ACTION_UP makes one press dismiss the
                            // dialog and run the callback once rather than twice. Every other key
                            // passes through with no effect here.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                // Same order as the close path: the dialog is closed first, then
                                // the caller's action runs.
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            // Returning false leaves the event unconsumed, so after the dismiss it
                            // still reaches the dialog's own key handling.
                            return false;
                        }
                    });
                    // show() returns immediately, and onBackPressed then returns without having
                    // run the callback. The callback runs later from one of the two listeners
                    // above. A caller must therefore put its whole back action inside the listener
                    // and not run code after onBackPressed that assumes the action has already
                    // happened.
                    interstitialAds.show();

                } else if (DesignNo.equals("02") || DesignNo.equals("2")) {

                    // Design 2 repeats the design 1 steps with its own dialog class. Each branch
                    // builds its own pair of listeners, so a change to the cancel setting, the
                    // dismiss order or the ACTION_UP filter has to be made in all twenty branches
                    // to keep the designs consistent.
                    final D02InterstitialAds interstitialAds = new D02InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("03") || DesignNo.equals("3")) {
                    // Designs 3 through 9 still accept both the padded and unpadded spelling. No
                    // two branches share a spelling, so although the first matching branch wins,
                    // the order of the chain never changes which dialog is chosen.
                    final D03InterstitialAds interstitialAds = new D03InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("04") || DesignNo.equals("4")) {
                    final D04InterstitialAds interstitialAds = new D04InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("05") || DesignNo.equals("5")) {
                    final D05InterstitialAds interstitialAds = new D05InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("06") || DesignNo.equals("6")) {
                    final D06InterstitialAds interstitialAds = new D06InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("07") || DesignNo.equals("7")) {
                    final D07InterstitialAds interstitialAds = new D07InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("08") || DesignNo.equals("8")) {
                    final D08InterstitialAds interstitialAds = new D08InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("09") || DesignNo.equals("9")) {
                    final D09InterstitialAds interstitialAds = new D09InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("10")) {
                    final D10InterstitialAds interstitialAds = new D10InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("11")) {
                    final D11InterstitialAds interstitialAds = new D11InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("12")) {
                    final D12InterstitialAds interstitialAds = new D12InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("13")) {
                    final D13InterstitialAds interstitialAds = new D13InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("14")) {
                    final D14InterstitialAds interstitialAds = new D14InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("15")) {
                    final D15InterstitialAds interstitialAds = new D15InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("16")) {
                    final D16InterstitialAds interstitialAds = new D16InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("17")) {
                    final D17InterstitialAds interstitialAds = new D17InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("18")) {
                    final D18InterstitialAds interstitialAds = new D18InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("19")) {
                    final D19InterstitialAds interstitialAds = new D19InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else if (DesignNo.equals("20")) {
                    // This is the last dialog class in the chain. Any spelling not matched by now
                    // reaches the else below, even though the database has already been queried on
                    // this press.
                    final D20InterstitialAds interstitialAds = new D20InterstitialAds(activity, Theme);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            adsListener1.onClick();
                        }
                    });
                    interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                adsListener1.onClick();
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();

                } else {
                    // The callback runs before onBackPressed returns, so to the user this press
                    // looks just like an odd one. The adapter was still created and queried, so an
                    // unmatched design costs one database check on every eligible press.
                    adsListener1.onClick();
                }

            } else {
                // No record was found, so the callback runs before onBackPressed returns and no
                // dialog class is loaded. The counter was already advanced above, so the next
                // press is odd and passes straight through as well.
                adsListener1.onClick();
            }
        }else {
            // Odd press: there is no database access and no dialog, and the callback runs before
            // onBackPressed returns. With the counter now odd, the next press is the next one
            // eligible for a dialog.
            adsListener1.onClick();
        }

    }
}
