/*
 * Builds an invitation card page out of several parts. It shows a background image from a
 * template, then places photo slots, selection borders, per-photo switch icons and text fields at
 * absolute positions, scaling template coordinates from a 750 by 1205 design canvas to this view's
 * measured size. onGlobalLayout keeps scaleX and scaleY current, and each setAdapter overload
 * reads them when it creates children, so a call made before the first layout pass places
 * everything at design-unit size. Every created child is also appended to one of four lists that
 * callers read through the getters, and updateWidgetData later rewrites the text views by pairing
 * them with widget entries by index. Taps are forwarded to an OnPhotoClickListener, which must be
 * set before the user can tap.
 */
package com.jalberen.marriage.photoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.entity.CardInfoBean;
import com.jalberen.marriage.entity.DLInvitationTemplateBean;
import com.jalberen.marriage.entity.DLInvitationTemplateContentPageBean;
import com.jalberen.marriage.entity.InvitationList;
import com.jalberen.marriage.utils.DisplayUtil;
import com.jalberen.marriage.utils.MatrixTransformUtil;
import com.jalberen.marriage.utils.PicassoUtils;
import com.squareup.picasso.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own global layout listener, registered once in initLayoutView and never removed,
 * so the scale factors are recomputed after every layout pass, while children already added keep
 * the margins they were given.
 */
public class CardView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener
{
    private RelativeLayout rlMain;
    private RelativeLayout flBg;
    private ImageView ivBg;
    /**
     * Size of the template design canvas; hole and widget coordinates arrive in these units and
     * are divided against the measured size in onGlobalLayout.
     */
    private float DEFAULT_WIDTH = 750;
    private float DEFAULT_HEIGHT = 1205;
    /**
     * Ratio of measured size to design size, 1 until the first layout pass; e.g. a view 1080 px
     * wide gives 1080 / 750 = 1.44.
     */
    private float scaleX = 1;
    private float scaleY = 1;
    private float factorForPhotoView = 1;//这个是对绘制的photoView放大缩小的因子
    private float factorForPhotoViewHeight = 1;//这个是对绘制的photoView放大缩小的因子

    /**
     * Nothing clears these lists. For photos, every loop pass of every overload adds one photo,
     * one border and one switch icon, so the three lists always grow in step and share indexes;
     * textList grows on its own.
     */
    ArrayList<PhotoView> photoViewList = new ArrayList<>();
    ArrayList<BorderTextView> textList = new ArrayList<>();
    ArrayList<ImageView> imageViewArrayList = new ArrayList<>();
    ArrayList<BorderView> borderViewArrayList = new ArrayList<>();
    /**
     * Switch icon size in dp, converted with DisplayUtil.dip2px before use; the width is also used
     * unconverted, halved by integer division to 19, as an extra left shift of the icon anchor.
     */
    private int DefaultWidthForSwitchPic = 39;
    private int DefaultHeightForSwitchPic = 48;

    /**
     * Font multiplier for the 新郎 and 新娘 widgets; it starts at 1.3, and the
     * DLInvitationTemplateBean overload overwrites it with 1.5 whenever it meets a 新郎 widget,
     * after which every later use on this instance sees 1.5.
     */
    private double factorTextSize = 1.3;

    public CardView(Context context)
    {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // The styled attributes are obtained and recycled at once; no attribute value is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardView);
        typedArray.recycle();
        initLayoutView();
    }

    private void initLayoutView()
    {
        // Inflates the card layout into this view, so rlMain, flBg and ivBg can only be looked up
        // after this call.
        inflate(getContext(), R.layout.layout_card_view, this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);

        rlMain = (RelativeLayout) findViewById(R.id.rl_main);
        flBg = (RelativeLayout) findViewById(R.id.fl_bg);
        ivBg = (ImageView) findViewById(R.id.iv_bg);
    }

    @Override
    public void onGlobalLayout()
    {
        // Float division by the design size; a measured size of 0 gives a scale of 0, and children
        // added while it holds get zero width and height.
        scaleX = getMeasuredWidth() / DEFAULT_WIDTH;
        scaleY = getMeasuredHeight() / DEFAULT_HEIGHT;

    }

    /**
     * Receives photo and text taps; the click handlers call it without a null check, so a tap
     * before setOnPhotoClickListener throws NullPointerException.
     */
    private OnPhotoClickListener onPhotoClickListener;

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener)
    {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    /**
     * Copies the current CardInfoBean values into the text views and back into the cover's widget
     * list. Views and widget entries are paired purely by position, so the widget list needs at
     * least as many entries as textList, in the order the text views were created, or get throws
     * IndexOutOfBoundsException or text lands in the wrong view. A widget whose name matches none
     * of the five labels keeps both its text and its stored value.
     */
    public void updateWidgetData(InvitationList invitationList, CardInfoBean cardInfoBean)
    {
        int index = 0;
        for (BorderTextView borderTextView : getTextViewList())
        {
            // index advances once per text view whether or not a label matched, which keeps the
            // pairing aligned.
            InvitationList.InvitationCoverBean.WidgetListBean widgetTemplateListBean = invitationList.getInvitationCover().getWidgetList().get(index);
            if (widgetTemplateListBean.getWidgetName().equals("新郎"))
            {
                borderTextView.setText(cardInfoBean.getBridegroom());
                widgetTemplateListBean.setWidgetValue(cardInfoBean.getBridegroom());
            } else if (widgetTemplateListBean.getWidgetName().equals("新娘"))
            {
                borderTextView.setText(cardInfoBean.getBride());
                widgetTemplateListBean.setWidgetValue(cardInfoBean.getBride());
            } else if (widgetTemplateListBean.getWidgetName().equals("婚礼地址"))
            {
                borderTextView.setText(cardInfoBean.getWeddingHotel());
                widgetTemplateListBean.setWidgetValue(cardInfoBean.getWeddingHotel());
            } else if (widgetTemplateListBean.getWidgetName().equals("婚礼时间"))
            {
                borderTextView.setText(cardInfoBean.getWeddingTime());
                widgetTemplateListBean.setWidgetValue(cardInfoBean.getWeddingTime());
            } else if (widgetTemplateListBean.getWidgetName().equals("阴历日期"))
            {
                borderTextView.setText(cardInfoBean.getWeddingLunarTime());
                widgetTemplateListBean.setWidgetValue(cardInfoBean.getWeddingLunarTime());
            }
            index++;
        }
    }

    /**
     * Lays out a cover template with local photos. It loads the background, then for each image
     * hole creates a photo view for the path at the same position in phtoList, plus a hidden
     * border and a hidden switch icon. It finally creates one text view per widget, filled from
     * cardInfoBean. phtoList must hold at least as many paths as there are holes. Nothing already
     * added is removed, so each call stacks a further set of children and grows the lists.
     */
    public void setAdapter(DLInvitationTemplateBean.CoverDetailOutputBean coverDetailOutputBean,
                           CardInfoBean cardInfoBean, ArrayList<String> phtoList)
    {
        PicassoUtils.setImage(ivBg, coverDetailOutputBean.getImageUrl());
        int index = 0;
        for (DLInvitationTemplateBean.CoverDetailOutputBean.ImageJsonObjListBean imageJsonObjListBean : coverDetailOutputBean.getImageJsonObjList())
        {
            // Template units are scaled and rounded to the nearest pixel by adding 0.5 before the
            // int cast. E.g. holeWidth 333 at scaleX 1.44 is 479.52, giving 480 where a plain cast
            // would give 479. The vertical values also pass through the two photo factors, which
            // are 1 and never changed in this class.
            int left_photoView = (int) (imageJsonObjListBean.getHoleX() * scaleX + 0.5f);
            int top_photoView = (int) (imageJsonObjListBean.getHoleY() * scaleY * factorForPhotoView + 0.5f);
            int width_photoView = (int) (imageJsonObjListBean.getHoleWidth() * scaleX + 0.5f);
            int height_photoView = (int) (imageJsonObjListBean.getHoleHeight() * scaleY * factorForPhotoViewHeight + 0.5f);
            final PhotoView mPhotoView = getPhotoView(left_photoView, top_photoView, width_photoView, height_photoView);

            // Paths are consumed in hole order; index is advanced here and nowhere else.
            String path = phtoList.get(index++);
            mPhotoView.setImagePath(path);
            Uri uri = Uri.fromFile(new File(path));
            // Loads the local file asynchronously, fitted inside the view, with a thumbnail at 10%
            // size requested alongside, a placeholder while loading and a broken-image drawable on
            // failure.
            Glide.with(getContext()).load(uri)
                    .fitCenter()
                    .thumbnail(0.1f)//可以叠加一个缩略图
                    .placeholder(R.drawable.__picker_default_weixin)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .into(mPhotoView);
            // The photo goes into rlMain while its border goes into flBg; the switch icon is added
            // to rlMain after the photo, so it draws above it.
            rlMain.addView(mPhotoView);
            photoViewList.add(mPhotoView);

            final BorderView borderView = getBorderView(left_photoView, top_photoView, width_photoView, height_photoView);
            // Borders start hidden and are shown only together with the switch icon by the photo
            // tap handler below.
            borderView.setVisibility(INVISIBLE);
            flBg.addView(borderView);
            borderViewArrayList.add(borderView);

            int widthSwitch_photoView = DisplayUtil.dip2px(getContext(), DefaultWidthForSwitchPic);
            int heightSwitch_photoView = DisplayUtil.dip2px(getContext(), DefaultHeightForSwitchPic);

            // The icon anchor is the centre of the hole: its top plus half its height, and its
            // left plus half its width, minus 19 (39 / 2 in integer division, not converted to
            // px). Each term is truncated separately, without the 0.5 rounding used for the photo.
            // E.g. hole x 100 and width 200 at scale 1 gives 100 + 100 - 19 = 181;
            // getSwitchImageView then subtracts half the icon width.
            int top_switchP = (int) (imageJsonObjListBean.getHoleY() * scaleY * factorForPhotoView) + (int) (imageJsonObjListBean.getHoleHeight() * scaleY * factorForPhotoViewHeight / 2f);
            int left_switchP = (int) (imageJsonObjListBean.getHoleX() * scaleX) + (int) ((imageJsonObjListBean.getHoleWidth() * scaleX)/2f)-DefaultWidthForSwitchPic/2;
            final ImageView switchPicture = getSwitchImageView(left_switchP, top_switchP, widthSwitch_photoView, heightSwitch_photoView);
            rlMain.addView(switchPicture);
            imageViewArrayList.add(switchPicture);
            // Tapping the icon fades it out and hands its photo to the listener; the border's
            // visibility is left as it is.
            switchPicture.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_exit_fade);
                    switchPicture.startAnimation(animation);
                    switchPicture.setVisibility(INVISIBLE);
                    onPhotoClickListener.onPhotoTap(mPhotoView);
                }
            });

            // Tapping the photo toggles its switch icon and border together, fading the icon in or
            // out. Only INVISIBLE counts as hidden here, so an icon set to GONE elsewhere takes
            // the fade-out branch and becomes INVISIBLE.
            mPhotoView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (switchPicture.getVisibility() == INVISIBLE)
                    {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_enter_fade);
                        switchPicture.startAnimation(animation);
                        switchPicture.setVisibility(VISIBLE);
                        borderView.setVisibility(VISIBLE);

                    } else
                    {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_exit_fade);
                        switchPicture.startAnimation(animation);
                        switchPicture.setVisibility(INVISIBLE);
                        borderView.setVisibility(INVISIBLE);
                    }
                }
            });
        }

        // Each text widget is scaled and rounded like the holes, then filled by matching its name
        // to one of five labels, each copying one CardInfoBean field into both the view and the
        // widget's content. A name matching no label leaves the view's text and size as inflated,
        // but padding, colour and the click handler are still applied.
        for (DLInvitationTemplateBean.CoverDetailOutputBean.WidgetTemplateListBean widgetTemplateListBean : coverDetailOutputBean.getWidgetTemplateList())
        {
            int width = (int) (widgetTemplateListBean.getWidgetWidth() * scaleX + 0.5f);
            int height = (int) (widgetTemplateListBean.getWidgetHeight() * scaleY + 0.5f);
            int left = (int) (widgetTemplateListBean.getWidgetX() * scaleX + 0.5);
            int top = (int) (widgetTemplateListBean.getWidgetY() * scaleY + 0.5);
            final BorderTextView borderTextView = getBorderTextView(left, top, width, height, widgetTemplateListBean.getFontAlign());

            if (widgetTemplateListBean.getWidgetName().equals("新郎"))
            {
                borderTextView.setText(cardInfoBean.getBridegroom());
                widgetTemplateListBean.setWidgetContent(cardInfoBean.getBridegroom());
                // The assignment persists on the instance. A 新郎 widget is sized with 1.5; a 新娘
                // widget before it in the list uses 1.3, one after it 1.5, and so do later calls
                // of the cover overload. E.g. font size 40 becomes (int) 60 at 1.5 or 52 at 1.3.
                factorTextSize = 1.5;
                borderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (widgetTemplateListBean.getFontSize() * factorTextSize));
            } else if (widgetTemplateListBean.getWidgetName().equals("新娘"))
            {
                borderTextView.setText(cardInfoBean.getBride());
                widgetTemplateListBean.setWidgetContent(cardInfoBean.getBride());
                borderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (widgetTemplateListBean.getFontSize() * factorTextSize));
            } else if (widgetTemplateListBean.getWidgetName().equals("婚礼地址"))
            {
                borderTextView.setText(cardInfoBean.getWeddingHotel());
                widgetTemplateListBean.setWidgetContent(cardInfoBean.getWeddingHotel());
                // Sizes are raw pixels and are not multiplied by scaleX, so text keeps the same
                // size whatever the card's measured width.
                borderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, widgetTemplateListBean.getFontSize());
            } else if (widgetTemplateListBean.getWidgetName().equals("婚礼时间"))
            {
                borderTextView.setText(cardInfoBean.getWeddingTime());
                widgetTemplateListBean.setWidgetContent(cardInfoBean.getWeddingTime());
                borderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, widgetTemplateListBean.getFontSize());
            } else if (widgetTemplateListBean.getWidgetName().equals("阴历日期"))
            {
                borderTextView.setText(cardInfoBean.getWeddingLunarTime());
                widgetTemplateListBean.setWidgetContent(cardInfoBean.getWeddingLunarTime());
                borderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, widgetTemplateListBean.getFontSize());
            }
            // Horizontal padding of 10 in pixels, not dp.
            borderTextView.setPadding(10, 0, 10, 0);
            // transferColor normalises the template colour before parsing; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            borderTextView.setTextColor(Color.parseColor(transferColor(widgetTemplateListBean.getFontColour())));
            flBg.addView(borderTextView);
            textList.add(borderTextView);
            borderTextView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The tapped view is passed on cast to TextView.
                    onPhotoClickListener.onTextViewTap((TextView) v);
                }
            });
        }
    }

    /**
     * Normalises a template colour string for Color.parseColor. Surrounding whitespace is trimmed,
     * a string that TextUtil.isEmpty accepts is replaced with "#ff0000", and a value without a
     * leading '#' gets one, so " 333333 " becomes "#333333". A null argument throws
     * NullPointerException at trim.
     */
    private String transferColor(String fontColour)
    {
        String s = fontColour.trim();
        if (TextUtil.isEmpty(s))
        {
            s = "#ff0000";
        } else if (!s.startsWith("#"))
        {
            return s = "#" + s;
        }
        return s;
    }

    /**
     * Lays out a cover whose photo paths, photo transforms and widget texts are carried in the
     * bean itself. Positions are truncated rather than rounded, so they can come out one pixel
     * smaller than those from the DLInvitationTemplateBean overload for the same coordinates.
     */
    public void setAdapter(InvitationList.InvitationCoverBean coverDetailOutputBean)
    {
        PicassoUtils.setImage(ivBg, coverDetailOutputBean.getImageUrl());
        for (InvitationList.InvitationCoverBean.TemplateImageListBean imageJsonObjListBean : coverDetailOutputBean.getTemplateImageList())
        {
            int left_photoView = (int) (imageJsonObjListBean.getHoleX() * scaleX);
            int top_photoView = (int) (imageJsonObjListBean.getHoleY() * scaleY * factorForPhotoView);
            int width_photoView = (int) (imageJsonObjListBean.getHoleWidth() * scaleX);
            int height_photoView = (int) (imageJsonObjListBean.getHoleHeight() * scaleY * factorForPhotoViewHeight);
            final PhotoView mPhotoView = getPhotoView(left_photoView, top_photoView, width_photoView, height_photoView );

            final Matrix matrix = new Matrix();
            // MatrixTransformUtil turns the transform string into matrix values. The matrix is
            // applied by a runnable posted on the photo view 100 ms after Picasso reports success;
            // on a load error it is never applied.
            matrix.setValues(MatrixTransformUtil.stringToMatrix(getContext(), imageJsonObjListBean.getTransInfo()));
            PicassoUtils.setImage(mPhotoView, imageJsonObjListBean.getImagePath(), new Callback()
            {
                @Override
                public void onSuccess()
                {
                    mPhotoView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPhotoView.setDisplayMatrix(matrix);
                        }
                    },100);
                }

                @Override
                public void onError()
                {

                }
            });

            // The path is recorded on the view right away, independent of whether the load later
            // succeeds.
            mPhotoView.setImagePath(imageJsonObjListBean.getImagePath());
            rlMain.addView(mPhotoView);
            photoViewList.add(mPhotoView);

            final BorderView borderView = getBorderView(left_photoView, top_photoView, width_photoView, height_photoView);
            borderView.setVisibility(INVISIBLE);
            flBg.addView(borderView);
            borderViewArrayList.add(borderView);

            int top_switchP = (int) (imageJsonObjListBean.getHoleY() * scaleY * factorForPhotoView) + (int) (imageJsonObjListBean.getHoleHeight() * scaleY * factorForPhotoViewHeight / 2f);
            int left_switchP = (int) (imageJsonObjListBean.getHoleX() * scaleX) + (int) ((imageJsonObjListBean.getHoleWidth() * scaleX)/2f)-DefaultWidthForSwitchPic/2;
            int widthSwitch_photoView = DisplayUtil.dip2px(getContext(), DefaultWidthForSwitchPic);
            int heightSwitch_photoView = DisplayUtil.dip2px(getContext(), DefaultHeightForSwitchPic);

            final ImageView switchPicture = getSwitchImageView(left_switchP, top_switchP, widthSwitch_photoView, heightSwitch_photoView);
            imageViewArrayList.add(switchPicture);
            rlMain.addView(switchPicture);
            switchPicture.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_exit_fade);
                    switchPicture.startAnimation(animation);
                    switchPicture.setVisibility(INVISIBLE);
                    onPhotoClickListener.onPhotoTap(mPhotoView);
                }
            });

            mPhotoView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Unlike the other overloads, GONE also counts as hidden here, so a GONE icon
                    // is faded in on tap.
                    if (switchPicture.getVisibility() == INVISIBLE ||
                            switchPicture.getVisibility() == GONE)
                    {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_enter_fade);
                        switchPicture.startAnimation(animation);
                        switchPicture.setVisibility(VISIBLE);
                        borderView.setVisibility(VISIBLE);
                    } else
                    {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_exit_fade);
                        switchPicture.startAnimation(animation);
                        switchPicture.setVisibility(INVISIBLE);
                        borderView.setVisibility(INVISIBLE);
                    }
                }
            });
        }

        // Widget text comes from its stored value. Only the 新郎 and 新娘 names get the factorTextSize
        // multiplier, which is 1.3 unless a 新郎 widget in the template overload has already raised
        // it to 1.5 on this instance.
        for (InvitationList.InvitationCoverBean.WidgetListBean widgetTemplateListBean : coverDetailOutputBean.getWidgetList())
        {
            int width = (int) (widgetTemplateListBean.getWidgetWidth() * scaleX);
            int height = (int) (widgetTemplateListBean.getWidgetHeight() * scaleY);
            int left = (int) (widgetTemplateListBean.getWidgetX() * scaleX);
            int top = (int) (widgetTemplateListBean.getWidgetY() * scaleY);
            final BorderTextView borderTextView = getBorderTextView(left, top,
                    width, height, widgetTemplateListBean.getFontAlign());

            borderTextView.setText(widgetTemplateListBean.getWidgetValue());
            borderTextView.setPadding(10, 0, 10, 0);
            if (widgetTemplateListBean.getWidgetName().equals("新郎")||widgetTemplateListBean.getWidgetName().equals("新娘"))
            {
                borderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (widgetTemplateListBean.getFontSize() * factorTextSize));
            }else {
                borderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, widgetTemplateListBean.getFontSize());
            }
            borderTextView.setTextColor(Color.parseColor(transferColor(widgetTemplateListBean.getFontColour())));

            // Alignment is applied twice: once through the layout chosen in getBorderTextView and
            // again here, where 1 and 2 set start or end text alignment and 3 centres with
            // gravity. Any other value keeps the centred layout's own settings.
            switch (widgetTemplateListBean.getFontAlign())
            {
                case 1:
                    borderTextView.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
                    break;
                case 2:
                    borderTextView.setTextAlignment(TEXT_ALIGNMENT_TEXT_END);
                    break;
                case 3:
                    borderTextView.setGravity(Gravity.CENTER);
                    break;
            }
            flBg.addView(borderTextView);
            textList.add(borderTextView);
            borderTextView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onPhotoClickListener.onTextViewTap((TextView) v);
                }
            });
        }
    }

    /**
     * Builds one hidden switch icon, stretched to the given px size. left and top give the anchor
     * point. The icon is moved up 44 dp like every other child, then back by half its own size in
     * each direction, so the anchor falls at its centre.
     */
    @NonNull
    private ImageView getSwitchImageView(int left, int top, int width, int height)
    {
        top = top - DisplayUtil.dip2px(getContext(), 44);
        ImageView switchPicture = new ImageView(getContext());
        switchPicture.setScaleType(ImageView.ScaleType.FIT_XY);
        switchPicture.setImageResource(R.drawable.icon_card_switch_pic);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.leftMargin = left-width/2;
        layoutParams.topMargin = top-height/2;

        switchPicture.setLayoutParams(layoutParams);
        switchPicture.setVisibility(INVISIBLE);
        return switchPicture;
    }

    /**
     * Inflates a text view from one of three layouts chosen by textAlign: 1 left, 2 right, 3 or
     * any other value centred. It places the view in the given px box, 44 dp higher than the
     * template position. Inflating with a null root returns the layout's root view itself, so that
     * root must be a BorderTextView or the cast throws ClassCastException.
     */
    @NonNull
    private BorderTextView getBorderTextView(int left, int top, int width, int height,int textAlign)
    {
        BorderTextView borderTextView;
        // All four factories shift their child up by the same 44 dp, which keeps photos, borders,
        // icons and text aligned with one another.
        top = top - DisplayUtil.dip2px(getContext(), 44);
        switch (textAlign)
        {
            case 1:
                borderTextView = (BorderTextView) inflate(getContext(), R.layout.layout_border_text_left, null);
                break;
            case 2:
                borderTextView = (BorderTextView) inflate(getContext(), R.layout.layout_border_text_right, null);
                break;
            case 3:
                borderTextView = (BorderTextView) inflate(getContext(), R.layout.layout_border_text_center, null);
                break;
            default:
                borderTextView = (BorderTextView) inflate(getContext(), R.layout.layout_border_text_center, null);
                break;
        }

        // Both rules pin the child to the parent's top-left corner, so the margins act as absolute
        // x and y offsets.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(ALIGN_PARENT_TOP);
        lp.leftMargin = left;
        lp.topMargin = top;
        borderTextView.setLayoutParams(lp);
        return borderTextView;
    }

    /**
     * Creates an unattached photo view at the given px box, shifted up 44 dp, with FIT_CENTER
     * scaling; the caller adds it to rlMain.
     */
    @NonNull
    private PhotoView getPhotoView(int left_photoView, int top_photoView, int width_photoView, int height_photoView)
    {
        top_photoView = top_photoView - DisplayUtil.dip2px(getContext(), 44);
        PhotoView mPhotoView = new PhotoView(getContext());
        mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width_photoView, height_photoView);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(ALIGN_PARENT_TOP);
        lp.leftMargin = left_photoView;
        lp.topMargin = top_photoView;
        mPhotoView.setLayoutParams(lp);
        return mPhotoView;
    }

    /**
     * Creates an unattached border with exactly the photo's box and the same 44 dp shift, so it
     * covers the photo's area although it lives in flBg rather than rlMain.
     */
    @NonNull
    private BorderView getBorderView(int left_photoView, int top_photoView, int width_photoView, int height_photoView)
    {
        top_photoView = top_photoView - DisplayUtil.dip2px(getContext(), 44);
        BorderView borderView = new BorderView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width_photoView, height_photoView);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(ALIGN_PARENT_TOP);
        lp.leftMargin = left_photoView;
        lp.topMargin = top_photoView;
        borderView.setLayoutParams(lp);
        return borderView;
    }

    /**
     * Lays out a page's photos from its template image list, with stored paths and transforms as
     * in the InvitationCoverBean overload. It creates no text widgets, and only INVISIBLE counts
     * as a hidden icon.
     */
    public void setAdapter(InvitationList.InvitationListBean coverDetailOutputBean)
    {
        PicassoUtils.setImage(ivBg, coverDetailOutputBean.getImageUrl());
        for (InvitationList.InvitationListBean.TemplateImageListBeanXX imageJsonObjListBean : coverDetailOutputBean.getTemplateImageList())
        {
            int left_photoView = (int) (imageJsonObjListBean.getHoleX() * scaleX );
            int top_photoView = (int) (imageJsonObjListBean.getHoleY() * scaleY * factorForPhotoView);
            int width_photoView = (int) (imageJsonObjListBean.getHoleWidth() * scaleX );
            int height_photoView = (int) (imageJsonObjListBean.getHoleHeight() * scaleY * factorForPhotoViewHeight);
            final PhotoView mPhotoView = getPhotoView(left_photoView, top_photoView, width_photoView, height_photoView);

            final Matrix matrix = new Matrix();
            matrix.setValues(MatrixTransformUtil.stringToMatrix(getContext(), imageJsonObjListBean.getTransInfo()));
            PicassoUtils.setImage(mPhotoView, imageJsonObjListBean.getImagePath(), new Callback()
            {
                @Override
                public void onSuccess()
                {
                    mPhotoView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPhotoView.setDisplayMatrix(matrix);
                        }
                    },100);
                }

                @Override
                public void onError()
                {

                }
            });

            mPhotoView.setImagePath(imageJsonObjListBean.getImagePath());
            rlMain.addView(mPhotoView);
            photoViewList.add(mPhotoView);

            final BorderView borderView = getBorderView(left_photoView, top_photoView, width_photoView, height_photoView);
            borderView.setVisibility(INVISIBLE);
            flBg.addView(borderView);
            borderViewArrayList.add(borderView);

            int top_switchP = (int) (imageJsonObjListBean.getHoleY() * scaleY * factorForPhotoView) + (int) (imageJsonObjListBean.getHoleHeight() * scaleY * factorForPhotoViewHeight / 2f);
            int left_switchP = (int) (imageJsonObjListBean.getHoleX() * scaleX) + (int) ((imageJsonObjListBean.getHoleWidth() * scaleX)/2f)-DefaultWidthForSwitchPic/2;
            int widthSwitch_photoView = DisplayUtil.dip2px(getContext(), DefaultWidthForSwitchPic);
            int heightSwitch_photoView = DisplayUtil.dip2px(getContext(), DefaultHeightForSwitchPic);

            final ImageView switchPicture = getSwitchImageView(left_switchP, top_switchP, widthSwitch_photoView, heightSwitch_photoView);
            rlMain.addView(switchPicture);
            imageViewArrayList.add(switchPicture);
            switchPicture.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_exit_fade);
                    switchPicture.startAnimation(animation);
                    switchPicture.setVisibility(INVISIBLE);
                    onPhotoClickListener.onPhotoTap(mPhotoView);
                }
            });

            mPhotoView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (switchPicture.getVisibility() == INVISIBLE)
                    {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_enter_fade);
                        switchPicture.startAnimation(animation);
                        switchPicture.setVisibility(VISIBLE);
                        borderView.setVisibility(VISIBLE);
                    } else
                    {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_exit_fade);
                        switchPicture.startAnimation(animation);
                        switchPicture.setVisibility(INVISIBLE);
                        borderView.setVisibility(INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Lays out a content page with local photos. The per-hole steps are those of the
     * DLInvitationTemplateBean overload, with paths taken in order from phtoList, which must be at
     * least as long as the hole list. Positions are truncated instead of rounded, and no text
     * widgets are created.
     */
    public void setAdapter(DLInvitationTemplateContentPageBean coverDetailOutputBean, ArrayList<String> phtoList)
    {
        PicassoUtils.setImage(ivBg, coverDetailOutputBean.getImageUrl());
        int index = 0;
        for (DLInvitationTemplateContentPageBean.ImageJsonObjListBean imageJsonObjListBean : coverDetailOutputBean.getImageJsonObjList())
        {
            int left_photoView = (int) (imageJsonObjListBean.getHoleX() * scaleX);
            int top_photoView = (int) (imageJsonObjListBean.getHoleY() * scaleY * factorForPhotoView);
            int width_photoView = (int) (imageJsonObjListBean.getHoleWidth() * scaleX);
            int height_photoView = (int) (imageJsonObjListBean.getHoleHeight() * scaleY * factorForPhotoViewHeight);
            final PhotoView mPhotoView = getPhotoView(left_photoView, top_photoView, width_photoView, height_photoView);

            String path = phtoList.get(index++);
            mPhotoView.setImagePath(path);
            Uri uri = Uri.fromFile(new File(path));
            Glide.with(getContext()).load(uri)
                    .fitCenter()
                    .thumbnail(0.1f)//可以叠加一个缩略图
                    .placeholder(R.drawable.__picker_default_weixin)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .into(mPhotoView);
            rlMain.addView(mPhotoView);
            photoViewList.add(mPhotoView);

            final BorderView borderView = getBorderView(left_photoView, top_photoView, width_photoView, height_photoView);
            borderView.setVisibility(INVISIBLE);
            flBg.addView(borderView);
            borderViewArrayList.add(borderView);

            int top_switchP = (int) (imageJsonObjListBean.getHoleY() * scaleY * factorForPhotoView) + (int) (imageJsonObjListBean.getHoleHeight() * scaleY * factorForPhotoViewHeight / 2f);
            int left_switchP = (int) (imageJsonObjListBean.getHoleX() * scaleX) + (int) ((imageJsonObjListBean.getHoleWidth() * scaleX)/2f)-DefaultWidthForSwitchPic/2;
            int widthSwitch_photoView = DisplayUtil.dip2px(getContext(), DefaultWidthForSwitchPic);
            int heightSwitch_photoView = DisplayUtil.dip2px(getContext(), DefaultHeightForSwitchPic);

            final ImageView switchPicture = getSwitchImageView(left_switchP, top_switchP, widthSwitch_photoView, heightSwitch_photoView);
            rlMain.addView(switchPicture);
            imageViewArrayList.add(switchPicture);
            switchPicture.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_exit_fade);
                    switchPicture.startAnimation(animation);
                    switchPicture.setVisibility(INVISIBLE);
                    onPhotoClickListener.onPhotoTap(mPhotoView);
                }
            });

            mPhotoView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (switchPicture.getVisibility() == INVISIBLE)
                    {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_enter_fade);
                        switchPicture.startAnimation(animation);
                        switchPicture.setVisibility(VISIBLE);
                        borderView.setVisibility(VISIBLE);
                    } else
                    {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_exit_fade);
                        switchPicture.startAnimation(animation);
                        switchPicture.setVisibility(INVISIBLE);
                        borderView.setVisibility(INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * The getters return the backing lists themselves, not copies; changes a caller makes are seen
     * here as well, including by updateWidgetData through getTextViewList.
     */
    public List<PhotoView> getPhotoViewList()
    {
        return photoViewList;
    }

    public List<BorderTextView> getTextViewList()
    {
        return textList;
    }

    public ArrayList<ImageView> getImageViewArrayList()
    {
        return imageViewArrayList;
    }

    public ArrayList<BorderView> getBorderViewArrayList()
    {
        return borderViewArrayList;
    }

    /**
     * Tap callbacks: onPhotoTap comes from a switch icon tap with the photo it belongs to,
     * onTextViewTap from a tap on any text widget.
     */
    public interface OnPhotoClickListener
    {
        void onPhotoTap(PhotoView mPhotoView);

        void onTextViewTap(TextView textV);
    }
}
