/*
 * Builds share text for one post and hands it to the fragment's onClickApp, together with an image
 * when there is one. It runs on a worker thread started from the adapter's share callback, because
 * loading the first image through Glide's submit().get() blocks until the download ends. kind 0
 * targets TimelineUserFragment and every other value targets TimelineServiceFragment; both
 * branches follow the same steps.
 */
package com.daldalix.timeline.fragment;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.daldalix.networkResponce.NewsFeedResponse;

public final class FeedShareTask implements Runnable
{
    // kind selects the target fragment type that shares the post
    public final int kind;
    /**
     * Fragment to share through; run casts it according to kind.
     */
    public final Object owner;
    public final NewsFeedResponse.Newsfeed newsfeed;


    public FeedShareTask(Object owner, NewsFeedResponse.Newsfeed newsfeed, int kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.newsfeed = newsfeed;
    }

    public final void run()
    {
        switch (kind)
        {
            case 0:
            {
                TimelineUserFragment fragment = (TimelineUserFragment) owner;
                NewsFeedResponse.Newsfeed newsfeed = this.newsfeed;

                String s = "";
                // The text is the post message, a line break and the localized "share_from_app"
                // label. A non-empty short link adds a blank line, the link and a final line
                // break, so message "Hi" with link L gives "Hi\n<label>\n\nL\n".
                if (newsfeed.getShortLink() != null && !newsfeed.getShortLink().equalsIgnoreCase(""))
                    s = newsfeed.getFeedMsg() + "\n" + fragment.preferenceManager.getJSONKeyStringObject("share_from_app") + "\n\n" + newsfeed.getShortLink() + "\n";

                else
                    s = newsfeed.getFeedMsg() + "\n" + fragment.preferenceManager.getJSONKeyStringObject("share_from_app");

                // Only feed type "1" with a non-empty first image URL downloads a bitmap. A type
                // "1" post with a missing or empty image list falls through to the last branch and
                // shares its text only.
                if (newsfeed.getFeedType().equalsIgnoreCase("1") && newsfeed.getFeedImg() != null && newsfeed.getFeedImg().size() > 0 && newsfeed.getFeedImg().get(0).getFeedImg().toString().length() > 0)
                    try
                    {
                        // submit().get() waits for the download. On any failure the stack trace is
                        // printed and the text is shared without the image.
                        Bitmap bitmap = Glide.with(fragment.getActivity()).asBitmap().load(newsfeed.getFeedImg().get(0).getFeedImg().toString()).submit().get();
                        fragment.onClickApp(bitmap, s);
                    }
                    catch (Exception e2)
                    {
                        e2.printStackTrace();
                        try
                        {
                            fragment.onClickApp(null, s);
                        }
                        catch (Exception e4)
                        {
                            e4.printStackTrace();
                        }
                    }

                else if (newsfeed.getFeedType().equalsIgnoreCase("2"))
                    try
                    {
                        // Feed type "2" shares its text alone and any exception is printed; every
                        // other type also shares text alone, but without a catch.
                        fragment.onClickApp(null, s);
                    }
                    catch (Exception e2)
                    {
                        e2.printStackTrace();
                    }
                else
                    fragment.onClickApp(null, s);
                return;
            }

            default:
            {
                // Same sequence for TimelineServiceFragment; the image download blocks this worker
                // thread in the same way.
                TimelineServiceFragment fragment1 = (TimelineServiceFragment) owner;
                NewsFeedResponse.Newsfeed newsfeed1 = this.newsfeed;

                String s1 = "";
                if (newsfeed1.getShortLink() != null && !newsfeed1.getShortLink().equalsIgnoreCase(""))
                    s1 = newsfeed1.getFeedMsg() + "\n" + fragment1.preferenceManager.getJSONKeyStringObject("share_from_app") + "\n\n" + newsfeed1.getShortLink() + "\n";

                else
                    s1 = newsfeed1.getFeedMsg() + "\n" + fragment1.preferenceManager.getJSONKeyStringObject("share_from_app");

                if (newsfeed1.getFeedType().equalsIgnoreCase("1") && newsfeed1.getFeedImg() != null && newsfeed1.getFeedImg().size() > 0 && newsfeed1.getFeedImg().get(0).getFeedImg().toString().length() > 0)
                    try
                    {
                        Bitmap bitmap1 = Glide.with(fragment1.getActivity()).asBitmap().load(newsfeed1.getFeedImg().get(0).getFeedImg().toString()).submit().get();
                        fragment1.onClickApp(bitmap1, s1);
                    }
                    catch (Exception e3)
                    {
                        e3.printStackTrace();
                        try
                        {
                            fragment1.onClickApp(null, s1);
                        }
                        catch (Exception e4)
                        {
                            e4.printStackTrace();
                        }
                    }
                else if (newsfeed1.getFeedType().equalsIgnoreCase("2"))
                    try
                    {
                        fragment1.onClickApp(null, s1);
                    }
                    catch (Exception e3)
                    {
                        e3.printStackTrace();
                    }
                else
                    fragment1.onClickApp(null, s1);
            }
        }
    }
}
