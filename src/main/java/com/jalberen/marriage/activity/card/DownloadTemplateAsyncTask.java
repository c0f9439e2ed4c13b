/*
 * Runs the same fake ten-step download as the cover task, but for a card template. The bar is
 * shown and reset before the run and filled in 150-unit steps toward its maximum of 1500. At the
 * end, the bar and the image view are both hidden, and a true flag is saved under the template key
 * plus mainId.
 */
package com.jalberen.marriage.activity.card;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

public class DownloadTemplateAsyncTask extends AsyncTask<String, Integer, String> {

    ImageView imageView;
    ProgressBar bar;
    int mainId;

    public DownloadTemplateAsyncTask(ImageView imageView, ProgressBar bar, int mainId) {
        this.imageView = imageView;
        this.bar = bar;
        this.mainId = mainId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        bar.setVisibility(View.VISIBLE);
        bar.setProgress(0);
        bar.setMax(1500);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        bar.setVisibility(View.GONE);
        // The image view is hidden together with the bar once the run ends.
        imageView.setVisibility(View.GONE);
        SPUtil.putData(Constants.spKeyForInvitationCardTemplate+mainId,true);
    }

    @Override
    protected String doInBackground(String... params) {

        for (int i = 0; i < 10; i++) {
            publishProgress(i+1);
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }


        }

        return null;
    }



    protected void onProgressUpdate(Integer... progress) {
        // Step n becomes n*150, so step 10 reaches the maximum of 1500.
        bar.setProgress(progress[0]*150);

        super.onProgressUpdate(progress);
    }

}
