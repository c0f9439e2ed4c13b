/*
 * Loads images into ImageViews through one shared Picasso instance. The public overloads only
 * choose placeholder and error drawables, often a random one from Constants.defaultPics, plus an
 * optional shape Transformation, then pass everything to setPicassoDefault or
 * setPicassoCenterInside. Those two accept a String, an Integer resource id, a File or a Uri; they
 * fit and center the picture inside the view and decode it as RGB_565. On null, unknown types or
 * any exception they fall back to an error drawable. The three transformations rescale to screen
 * width, crop to a circle or round the corners, and each recycles the bitmap it replaces.
 */
package com.jalberen.marriage.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jalberen.marriage.R;
import com.jalberen.marriage.init.MainApplication;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.Random;

public class PicassoUtils {


    /**
     * Created lazily on the first load from the application context and reused by every later
     * call.
     */
    static Picasso picasso;

    public static void setImage(final ImageView image, Object url) {
        // A placeholder is drawn at random from Constants.defaultPics on each call. After a
        // successful load the view runs the fade_img animation; errors are ignored.
        setImage(image, url, Constants.defaultPics[new Random().nextInt(Constants.defaultPics.length)], new Callback() {
            @Override
            public void onSuccess() {
                image.startAnimation(AnimationUtils.loadAnimation(MainApplication.getContext(), R.anim.fade_img));
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 加载图片
     *
     * @param image
     * @param url
     * @param callback
     */
    public static void setImage(final ImageView image, Object url, Callback callback) {
        setImage(image, url, Constants.defaultPics[new Random().nextInt(Constants.defaultPics.length)], callback);
    }

    /**
     * 加载图片并执行回调
     *
     * @param image
     * @param url
     * @param _callback
     */
    public static void setImageCallback(final ImageView image, Object url, Callback _callback) {
        // Behaves exactly like setImage(image, url, callback), with its own random default
        // picture.
        setImage(image, url, Constants.defaultPics[new Random().nextInt(Constants.defaultPics.length)], _callback);
    }


    /**
     * 加载大图方法
     *
     * @param resId 占位置图片资源id
     */
    public static void setImage(final ImageView image, Object url, int resId) {
        setImage(image, url, resId, null);
    }

    /**
     * 加载大的图片
     *
     * @param _imageView
     * @param url
     * @param holderId
     * @param _callback
     */
    public static void setImage(ImageView _imageView, Object url, int holderId, Callback _callback) {
        // The one id serves as both the placeholder and the error drawable.
        setPicassoDefault(_imageView, url, holderId, holderId, null, _callback);
    }

    /**
     * 加载圆角图片
     *
     * @param image
     * @param url
     * @param corner
     */
    public static void setRoundCorner(final ImageView image, String url, int corner) {
        // corner is passed through as a radius in bitmap pixels, not dp.
        setRoundCorner(image, url, Constants.defaultPics[new Random().nextInt(Constants.defaultPics.length)], corner);
    }

    /**
     * 加载圆角图片
     *
     * @param image
     * @param url
     * @param resId
     * @param corner
     */
    public static void setRoundCorner(final ImageView image, String url, int resId, int corner) {
        setPicassoDefault(image, url, resId, resId, getPicassoCornerTransformation(corner), null);
    }

    /**
     * 加载圆角图片
     *
     * @param image
     * @param url
     * @param corner
     */
    public static void setRoundCornerInside(final ImageView image, String url, int corner) {
        setRoundCornerInside(image, url, Constants.defaultPics[new Random().nextInt(Constants.defaultPics.length)], corner);
    }

    /**
     * 加载圆角图片
     *
     * @param image
     * @param url
     * @param resId
     * @param corner
     */
    public static void setRoundCornerInside(final ImageView image, String url, int resId, int corner) {
        // Applies the same corner transformation as setRoundCorner, but the request goes through
        // setPicassoCenterInside.
        setPicassoCenterInside(image, url, resId, resId, getPicassoCornerTransformation(corner), null);
    }

    /**
     * 加载圆角图片
     *
     * @param image
     * @param url
     * @param resId
     * @param corner
     * @param callback
     */
    public static void setRoundCorner(final ImageView image, String url, int resId, int corner, Callback callback) {
        setPicassoDefault(image, url, resId, resId, getPicassoCornerTransformation(corner), callback);
    }

    /**
     * 加载左右都是圆角的图片
     *
     * @param imageView
     * @param url
     * @param defImgId
     */
    public static void setRoundAll(ImageView imageView, Object url, int defImgId) {
        // Crops to a circle; see getRoundBitmap.
        setPicassoDefault(imageView, url, defImgId, defImgId, getPicassoRoundTransformation(), null);
    }

    /**
     * 加载宽度为全屏的图片
     *
     * @param imageView
     * @param url
     * @param defImgId
     */
    public static void setScaledScreenWidth(ImageView imageView, Object url, int defImgId) {
        // Picasso applies fit() to the decoded bitmap before custom transformations run, so this
        // transformation then stretches the fitted result to the full screen width.
        setPicassoDefault(imageView, url, defImgId, defImgId, getPicassoScaledTransformation(), null);
    }

    /**
     * 加载宽度为全屏的图片
     *
     * @param imageView
     * @param url
     * @param defImgId
     * @param _callback
     */
    public static void setScaledScreenWidth(ImageView imageView, Object url, int defImgId, Callback _callback) {
        setPicassoDefault(imageView, url, defImgId, defImgId, getPicassoScaledTransformation(), _callback);
    }

    /**
     * 加载左右都是圆角的图片，并可传入回调Callback
     *
     * @param imageView
     * @param url
     * @param defImgId
     */
    public static void setRoundAll(ImageView imageView, Object url, int defImgId, Callback _callback) {
        setPicassoDefault(imageView, url, defImgId, defImgId, getPicassoRoundTransformation(), _callback);
    }


    /**
     * @param _imageView     图片加载到的view
     * @param url            图片地址
     * @param holderId       默认图片
     * @param errorId        图片失败
     * @param _transformation 图片形状
     * @param _callback       回调
     */
    private static void setPicassoCenterInside(ImageView _imageView, Object url, int holderId, int errorId, Transformation _transformation, Callback _callback) {
        // The placeholder and error drawables are each drawn at random and independently, so one
        // default picture can show while loading and a different one on failure.
        int defaultHolder = Constants.defaultPics[new Random().nextInt(Constants.defaultPics.length)];
        int defaultError = Constants.defaultPics[new Random().nextInt(Constants.defaultPics.length)];
        try {
            // A null source never reaches Picasso; the error drawable is set straight on the view.
            if (url == null) {
                setImageError(_imageView, defaultError);
            } else {
                if (picasso == null) {
                    picasso = Picasso.with(MainApplication.getContext());
                }
                RequestCreator mCreator = null;
                if (url instanceof String) {
                    String imageUrl = (String) url;
                    // An empty string loads the error drawable itself as the image instead of
                    // requesting a path.
                    if (TextUtils.isEmpty(imageUrl)) {
                        mCreator = picasso.load(defaultError);
                    } else {
                        mCreator = picasso.load((String) url);
                    }
                } else if (url instanceof Integer) {
                    // An Integer is taken as a drawable resource id.
                    mCreator = picasso.load((int) url);
                } else if (url instanceof File) {
                    mCreator = picasso.load((File) url);
                } else if (url instanceof Uri) {
                    mCreator = picasso.load((Uri) url);
                } else {
                    // Any other type shows the error drawable and returns before a request is
                    // built.
                    setImageError(_imageView, defaultError);
                    return;
                }
                // fit() defers the load until the view has been measured and resizes to its
                // bounds. centerInside keeps the whole picture inside those bounds without
                // cropping. RGB_565 uses half the memory of ARGB_8888 per pixel but has no alpha.
                mCreator
                        .placeholder(defaultHolder)
                        .error(defaultError)
                        .fit()
                        .centerInside()
                        .config(Bitmap.Config.RGB_565);
                // The transformation runs after Picasso's own resizing, so the shape is computed
                // on the fitted bitmap.
                if (_transformation != null) {
                    mCreator.transform(_transformation);
                }
                // Only the callback form reports success or error back to the caller.
                if (_callback != null) {
                    mCreator.into(_imageView, _callback);
                } else {
                    mCreator.into(_imageView);
                }
            }
        } catch (Exception e) {
            // Any exception while building or starting the request leaves the error drawable on
            // the view.
            setImageError(_imageView, defaultError);
        }
    }

    /**
     * 加载图片类方法
     *
     * @param _imageView
     * @param url
     * @param holderId
     * @param errorId
     * @param _transformation
     * @param _callback
     */
    private static void setPicassoDefault(ImageView _imageView, Object url, int holderId, int errorId, Transformation _transformation, Callback _callback) {
        try {
            if (url == null) {
                setImageError(_imageView, errorId);
            } else {
                if (picasso == null) {
                    picasso = Picasso.with(MainApplication.getContext());
                }
                RequestCreator mCreator = null;
                if (url instanceof String) {
                    String imageUrl = (String) url;
                    if (TextUtils.isEmpty(imageUrl)) {
                        // Same empty-string rule as the center-inside path, but it uses the
                        // caller's error id.
                        mCreator = picasso.load(errorId);
                    } else {
                        mCreator = picasso.load((String) url);
                    }
                } else if (url instanceof Integer) {
                    mCreator = picasso.load((int) url);
                } else if (url instanceof File) {
                    mCreator = picasso.load((File) url);
                } else if (url instanceof Uri) {
                    mCreator = picasso.load((Uri) url);
                } else {
                    setImageError(_imageView, errorId);
                    return;
                }
                // Here the placeholder and error come from the caller; otherwise the request
                // matches setPicassoCenterInside step for step.
                mCreator
                        .placeholder(holderId)
                        .error(errorId)
                        .fit()
                        .centerInside()
                        .config(Bitmap.Config.RGB_565);
                if (_transformation != null) {
                    mCreator.transform(_transformation);
                }
                if (_callback != null) {
                    mCreator.into(_imageView, _callback);
                } else {
                    mCreator.into(_imageView);
                }
            }
        } catch (Exception e) {
            setImageError(_imageView, errorId);
        }
    }

    /**
     * 设置图片错误时，加载的图片
     *
     * @param _imageView
     * @param errorId
     */
    private static void setImageError(ImageView _imageView, int errorId) {
        _imageView.setImageResource(errorId);
    }

    /**
     * 根据图片尺寸情况让图片填满屏幕宽度
     *
     * @return 返回修改后的Transformation
     */
    private static Transformation getPicassoScaledTransformation() {
        // Picasso calls transform on a worker thread with the decoded bitmap, and uses key() as
        // part of the memory-cache key of the result.
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap bitmap) {
                return getScaledBitmap(bitmap);
            }

            @Override
            public String key() {
                return "getPicassoScaledTransformation";
            }
        };
    }

    /**
     * 根据图片尺寸情况设置左右都是圆角的图片
     *
     * @return 返回修改后的Transformation
     */
    private static Transformation getPicassoRoundTransformation() {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap bitmap) {
                return getRoundBitmap(bitmap);
            }

            @Override
            public String key() {
                return "getPicassoRoundTransformation";
            }
        };
    }

    /**
     * 图片加载到imageView上后加载圆角的框
     *
     * @param corner 圆角赖度
     * @return 返回修改后的Transformation
     */
    private static Transformation getPicassoCornerTransformation(int corner) {
        final int c = corner;
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap bitmap) {
                return toRoundCorner(bitmap, c);
            }

            @Override
            public String key() {
                return "getPicassoCornerTransformation";
            }
        };
    }

    /**
     * 根据图片尺寸情况让图片填满屏幕宽度
     *
     * @param bitmap
     * @return
     */
    private static Bitmap getScaledBitmap(final Bitmap bitmap) {
        Bitmap bitmapS = bitmap;
        if (bitmapS != null) {
            // Worked example: an 800x400 image has a ratio of 2.0, so on a 1080-pixel-wide screen
            // it becomes 1080x540.
            double aspectRatio = bitmapS.getWidth() / (double) bitmapS.getHeight();
            int width = AppUtil.getScreenWidth(MainApplication.getContext());
            int height = (int) (width / aspectRatio);
            // A very wide image can round the height down to 0. For example, 10000x1 gives 1080 /
            // 10000 = 0.108, which becomes 0. createScaledBitmap would reject that, so the bitmap
            // is returned unscaled.
            if (height != 0) {
                // filter is false, so scaling uses nearest-neighbour sampling.
                Bitmap result = Bitmap.createScaledBitmap(bitmapS, width, height, false);
                // Picasso's Transformation contract requires recycling the source when a different
                // bitmap is returned. Recycling the returned bitmap itself would leave it
                // unusable, hence the identity check.
                if (result != bitmapS) {
                    // Same bitmap is returned if sizes are the same
                    bitmapS.recycle();
                }
                bitmapS = result;
            }
        }
        return bitmapS;
    }

    /**
     * 根据图片尺寸情况设置左右都是圆角的图片
     *
     * @param bitmap
     * @return
     */
    private static Bitmap getRoundBitmap(final Bitmap bitmap) {
        Bitmap bitmapS = bitmap;
        if (bitmapS != null) {
            // The output is a square whose side is the shorter edge: a 300x200 bitmap gives
            // 200x200.
            int min = Math.min(bitmapS.getHeight(), bitmapS.getWidth());
            Bitmap output = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Rect rect = new Rect(0, 0, min, min);
            RectF rectF = new RectF(rect);

            // The oval filling the square is a circle that acts as an alpha mask.
            canvas.drawOval(rectF, paint);
            // SRC_IN keeps source pixels only where the circle was drawn; everything outside stays
            // transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The source rectangle is the top-left min-by-min area, so a 300x200 picture keeps its
            // left 200 columns rather than a centred crop.
            canvas.drawBitmap(bitmapS, rect, rectF, paint);
            // Output is always a new bitmap here, so the source is recycled as the Transformation
            // contract asks.
            if (output != bitmapS) {
                bitmapS.recycle();
            }
            bitmapS = output;
        }
        return bitmapS;
    }

    /**
     * 图片加载到imageView上后加载圆角的框
     *
     * @param bitmap 图片
     * @param pixels 圆角大小
     * @return bitmap
     */
    private static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        // ARGB_8888 is needed for the transparent corners even though the request decodes as
        // RGB_565. The output keeps the source size.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        // 相当于内容区域
        paint.setAntiAlias(true);
        // Only this colour's full opacity matters, because SRC_IN later keeps source pixels
        // wherever the mask is opaque.
        paint.setColor(0xff424242);
        canvas.drawARGB(0, 0, 0, 0);
        // pixels serves as both the x and y radius in bitmap pixels, so after fit() the visible
        // rounding depends on the decoded size, not on dp.
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination rects are identical, so the bitmap is copied 1:1 under the
        // rounded mask.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        if (bitmap != output) {
            bitmap.recycle();
        }
        return output;
    }


}
