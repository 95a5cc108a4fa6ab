package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Intent;
import android.view.View;

import com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker.ActionLauncher;

final class OpenSecondNoteClickListener implements View.OnClickListener {
    final NotePanel owner;
    
    OpenSecondNoteClickListener(NotePanel root) {
        owner = root;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("com.evrotia.goscreenlock.theme.goodmood.getjar.notepad");
        intent.putExtra("note_index", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActionLauncher.sendUnlockBroadcast(owner.getContext(), null, intent);
    }
}
