/*
 * Opens a poll's attachment with a viewer chosen by the file extension found anywhere in its URL.
 * Images go to an ImageViewFragment dialog, Office files to WebViewActivity through an embedded
 * viewer iframe, text files straight to WebViewActivity, and videos to FullscreenVideoActivity.
 * Anything else is handed to the system with ACTION_VIEW, retried once with a plainer intent, then
 * reported with a not-installed toast.
 */
package com.daldalix.poll;

import android.content.Intent;
import android.net.Uri;

import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.networkResponce.VotingListResponse;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.daldalix.videoplay.FullscreenVideoActivity;

class PollAttachmentClickListener implements PollingAdapter.PollInterFace {
    /**
     * Reached through its own fragment field to get the CurrentPollFragment whose child fragment
     * manager, context and preferences are used.
     */
    public final CurrentPollFragment$3 fragment;

    public PollAttachmentClickListener(CurrentPollFragment$3 r) {
        this.fragment = r;
    }

    @Override
    public final void click(VotingListResponse.Voting voting) {
        // Checks use contains on the lowercased URL, not its ending, and run in order, so
        // "photo.JPG" opens as an image and "report.docx" already matches ".doc".
        if (voting.getPollAttachment().toLowerCase().contains(".jpg") || voting.getPollAttachment().toLowerCase().contains(".jpeg") || voting.getPollAttachment().toLowerCase().contains(".png")) {
            new ImageViewFragment(voting.getPollAttachment(), false, true)
                    .show(this.fragment.fragment.getChildFragmentManager(), "dialogPop");
        } else if (voting.getPollAttachment().toLowerCase().contains(".doc") || voting.getPollAttachment().toLowerCase().contains(".docx") || voting.getPollAttachment().toLowerCase().contains(".ppt") || voting.getPollAttachment().toLowerCase().contains(".pptx") || voting.getPollAttachment().toLowerCase().contains(".xls") || voting.getPollAttachment().toLowerCase().contains(".xlsx") || voting.getPollAttachment().toLowerCase().contains(".xlsx") || voting.getPollAttachment().toLowerCase().contains(".xlsx")) {
            // Office documents are shown through the online Office viewer
            String str = "<iframe src='https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(voting.getPollAttachment()).replace("'", "%27") + "' width='100%' height='100%' frameborder='0'></iframe>";
            // The attachment URL is percent-encoded and its apostrophes replaced with %27 so it
            // cannot end the single-quoted src attribute. The iframe HTML goes in as WEBURL with
            // website false, and the raw URL serves as both the download URL and the document
            // name.
            this.fragment.fragment.openFile(voting.getPollAttachment(), voting.getPollAttachment(), str, false);
        } else if (voting.getPollAttachment().toLowerCase().contains(".txt")) {
            // Plain text is loaded as a website straight from the attachment URL.
            this.fragment.fragment.openFile(voting.getPollAttachment(), voting.getPollAttachment(), voting.getPollAttachment(), true);
        } else if (voting.getPollAttachment().toLowerCase().contains(".mp4") || voting.getPollAttachment().toLowerCase().contains(".mov") || voting.getPollAttachment().toLowerCase().contains(".mkv")) {
            Intent intent = new Intent(this.fragment.fragment.getActivity(), FullscreenVideoActivity.class);
            intent.putExtra("url", voting.getPollAttachment());
            this.fragment.fragment.startActivity(intent);
        } else {
            try {
                Intent intent2 = new Intent("android.intent.action.VIEW");
                Uri parse = Uri.parse(voting.getPollAttachment());
                // Only PDFs get an explicit MIME type; for other URLs the system resolves the
                // type.
                if (voting.getPollAttachment().toLowerCase().contains(".pdf")) {
                    intent2.setDataAndType(parse, "application/pdf");
                } else {
                    intent2.setData(parse);
                }
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.fragment.fragment.startActivity(intent2);
            } catch (Exception e) {
                e.printStackTrace();
                // The retry drops the PDF type and the new-task flag, giving a plainer intent
                // another chance to find a handler.
                try {
                    Uri parse2 = Uri.parse(voting.getPollAttachment());
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(parse2);
                    this.fragment.fragment.startActivity(intent3);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Tools.toast(this.fragment.fragment.getContext(), this.fragment.fragment.preferenceManager.getJSONKeyStringObject("app_not_installed"), VariableBag.ERROR);
                }
            }
        }
    }
}
