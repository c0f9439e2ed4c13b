/*
 * Opens the system content picker for images, turns each returned uri into a local file path, and
 * then either opens the post editor or returns the paths as an activity result. newIntent packs
 * the limit, the paths already chosen and the mode. onCreate reads them and launches the picker
 * once. onActivityResult collects the uris, and deliver caps, converts and hands them on before
 * finishing. In post mode the limit also counts the photos already chosen, and the draft saved
 * under Constants.spKeyForCoupleTalk gets the new photo list.
 */
package com.jalberen.marriage.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.newer.SendNewerSayActivity;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.photo.entity.PicData;
import com.jalberen.marriage.photo.entity.SendDataBean;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * No screen of its own: asks the device's picker for images (ACTION_GET_CONTENT), copies each picked one
 * into the cache (the app works with file paths) and hands the paths on, as PhotoPickUtils says
 */
public class PhotoPickerActivity extends Activity
{
    private static final String EXTRA_MAX = "max";
    private static final String EXTRA_SELECTED = "selected";
    private static final String EXTRA_FOR_POST = "forPost";
    /**
     * Request code of the system picker, separate from PhotoPickUtils.REQUEST_CODE, which callers
     * of this activity use.
     */
    private static final int REQUEST_PICK = 1;

    private int max;
    private ArrayList<String> selected;
    private boolean forPost;

    static Intent newIntent(Context context, int max, ArrayList<String> selected, boolean forPost)
    {
        Intent intent = new Intent(context, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_MAX, max);
        // A null list is sent as an empty one, so onCreate always finds a list when the activity
        // is started from here.
        intent.putStringArrayListExtra(EXTRA_SELECTED, selected == null ? new ArrayList<String>() : selected);
        intent.putExtra(EXTRA_FOR_POST, forPost);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A missing or non-positive limit becomes 1, which also turns off multiple selection
        // below.
        max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 1));
        selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        if (selected == null)
        {
            selected = new ArrayList<>();
        }
        forPost = getIntent().getBooleanExtra(EXTRA_FOR_POST, false);
        if (savedInstanceState != null)
        {
            return;// the picker is already open
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // Only a limit above 1 asks the picker for several images.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        try
        {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e)
        {
            ToastUtils.showToast(this, getString(R.string.photo_no_picker));
            // With no picker installed, delivering an empty list just finishes: no post opens and
            // no result is set, so a caller of selectPhoto gets RESULT_CANCELED.
            deliver(new ArrayList<Uri>());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK)
        {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null)
        {
            // Several images come back as ClipData, available from API 16; a single image comes
            // back only through getData. A cancelled pick leaves the list empty.
            ClipData clipData = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? data.getClipData() : null;
            if (clipData != null)
            {
                for (int i = 0; i < clipData.getItemCount(); i++)
                {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null)
            {
                uris.add(data.getData());
            }
        }
        deliver(uris);
    }

    /**
     * For a post, the photos (selected, then the picked ones) open SendNewerSayActivity; a post's photos
     * go back to it even when nothing was picked. Otherwise the picked photos are the result
     */
    private void deliver(List<Uri> uris)
    {
        ArrayList<String> photos = new ArrayList<>();
        if (forPost)
        {
            photos.addAll(selected);
        }
        int failed = 0;
        for (Uri uri : uris)
        {
            // In post mode the cap counts the selected photos, and uris beyond the cap are not
            // read at all: with 7 selected, max 9 and 4 picked, only the first 2 are copied. A
            // failed copy takes no slot, so a later uri can fill it.
            if (photos.size() >= max)
            {
                break;
            }
            String path = toPath(uri);
            if (path == null)
            {
                failed++;
            } else
            {
                photos.add(path);
            }
        }
        if (failed > 0)
        {
            // A single toast covers any number of unreadable images.
            ToastUtils.showToast(this, getString(R.string.photo_read_failed));
        }
        if (forPost)
        {
            if (!photos.isEmpty())
            {
                openPost(photos);
            }
        } else if (!photos.isEmpty())
        {
            Intent result = new Intent();
            result.putStringArrayListExtra(PhotoPickUtils.KEY_SELECTED_PHOTOS, photos);
            // When nothing usable was picked no result is set, so the caller sees RESULT_CANCELED
            // and keeps its photos.
            setResult(RESULT_OK, result);
        }
        // finish runs on every path, including after SendNewerSayActivity is started, so this
        // activity never stays on the back stack.
        finish();
    }

    private void openPost(ArrayList<String> photos)
    {
        ArrayList<PicData> picDataList = new ArrayList<>();
        List<SendDataBean.ImgsBean> imgs = new ArrayList<>();
        for (String photo : photos)
        {
            picDataList.add(new PicData(photo));
            imgs.add(new SendDataBean.ImgsBean(photo));
        }
        // the draft keeps its title, content and topic; its photos are these
        SendDataBean draft = (SendDataBean) SPUtil.getObjectIndependentUser(Constants.spKeyForCoupleTalk);
        // A missing draft starts empty, so only its photos get set here.
        if (draft == null)
        {
            draft = new SendDataBean();
        }
        draft.setImgs(imgs);
        // The draft is saved before SendNewerSayActivity starts, and its imgs follow the same
        // order as the extras below.
        SPUtil.putDataIndependentUser(Constants.spKeyForCoupleTalk, draft);

        Intent intent = new Intent(this, SendNewerSayActivity.class);
        intent.putStringArrayListExtra(PhotoPickUtils.KEY_SELECTED_PHOTOS, photos);
        // Each PicData starts with an empty tag list; both extras follow the order of photos.
        intent.putExtra(PhotoPickUtils.KEY_PIC_DATA_LIST, picDataList);
        startActivity(intent);
    }

    /**
     * Local path of the image: a file uri's own, otherwise a copy in the cache; null if it can't be read
     */
    private String toPath(Uri uri)
    {
        if (uri == null)
        {
            return null;
        }
        // A file uri already names a path and is used as it is, without copying.
        if ("file".equals(uri.getScheme()))
        {
            return uri.getPath();
        }
        // A null or unknown MIME type leaves extension null, and the copy is then named with .jpg.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        // The external cache is preferred and the internal cache is the fallback; the pick
        // subfolder is created if it is missing.
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "pick");
        dir.mkdirs();
        // Each copy is named by the System.nanoTime value at the moment of copying.
        File file = new File(dir, System.nanoTime() + "." + (extension == null ? "jpg" : extension));
        InputStream in = null;
        OutputStream out = null;
        try
        {
            in = getContentResolver().openInputStream(uri);
            if (in == null)
            {
                // This return happens before the output file is opened, so no empty file is left
                // behind.
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, count);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e)
        {
            // A partly written copy is deleted; SecurityException covers uris this activity may
            // not read.
            file.delete();
            return null;
        } finally
        {
            // Both streams are closed whatever happened, and close() ignores errors from closing.
            close(in);
            close(out);
        }
    }

    private static void close(Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                closeable.close();
            } catch (IOException e)
            {
                // nothing to do
            }
        }
    }
}
