package com.daldalix.chat;

import com.itextpdf.text.pdf.PdfChunk$$ExternalSyntheticOutline0;

class ChatViewGroupActivity$6$1$1 extends ChatViewGroupActivityDeleteSubscriber {
    public final ChatViewGroupActivity$6$1 this$2;
    public final int val$pos;

    public ChatViewGroupActivity$6$1$1(ChatViewGroupActivity$6$1 chatViewGroupActivity$6$1, int i) {
        super((ChatViewGroupActivityMessageActions) chatViewGroupActivity$6$1);
        this.this$2 = chatViewGroupActivity$6$1;
        this.val$pos = i;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
        // Errors are only logged under the retrofitCall tag. The message stays in the list and the
        // user sees nothing.
        PdfChunk$$ExternalSyntheticOutline0.m(new StringBuilder("onError: "), throwable, "retrofitCall");
    }

    @Override
    public final void onNext(Object t) {
        // The response arrives on a new thread, so the UI update is posted with the response text,
        // val$pos and id 1.
        this.this$2.this$1.this$0.runOnUiThread(new ChatViewDeleteResultRunnable(this, (String) t, this.val$pos, 1));
    }
}
