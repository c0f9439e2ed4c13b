/*
 * Renders a view into a bitmap, writes bitmaps as PNG files under a fixed folder on external
 * storage, and deletes a folder tree. SAVE_REAL_PATH is computed once, when the class loads.
 */
package com.jalberen.marriage.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 请柬编辑: 把视图存成图片，统一放在 SAVE_REAL_PATH
 */
public class ImageSaveUtils {

    public static final String SAVE_REAL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/jalberen/card";

    /**
     * 把视图画到位图上
     */
    public static Bitmap getViewBitMap(View view) {
        // A view that is not yet laid out has width or height 0, and createBitmap rejects 0. Each
        // side is therefore at least 1 px.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 以 PNG 存到 SAVE_REAL_PATH/name
     */
    public static File saveFile(Bitmap bitmap, String name) {
        File dir = new File(SAVE_REAL_PATH);
        if (!dir.exists()) {
            // The mkdirs result is not checked. If it fails, opening the stream throws, and that
            // is caught below.
            dir.mkdirs();
        }
        File file = new File(dir, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The File is returned whether or not the write succeeded; failures are only printed.
        return file;
    }

    /**
     * 删除目录及其中的文件
     */
    public static void deleteDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file.getAbsolutePath());
                } else {
                    file.delete();
                }
            }
        }
        // Files and subfolders are deleted first because delete fails on a non-empty directory.
        // The folder itself is then removed, unlike DataCleanManager.deleteDir, which keeps it.
        dir.delete();
    }
}
