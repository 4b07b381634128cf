/*
 * Saves a GamesVo through GamesStore and reads it back. It then overwrites the store's file with
 * text that is not JSON, and checks that the next read returns result "404" with an empty list
 * rather than throwing.
 */
package com.privivo.rayclient.model;

import android.content.Context;

import com.privivo.rayclient.model.sport.games.GamesStore;
import com.privivo.rayclient.model.sport.games.GamesVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A store whose file is broken falls back to result "404" with an empty list. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unreadableGamesFileFallsBackToEmpty() throws Exception {
        GamesVo games = new GamesVo();
        games.setResult("200");
        games.setMsgVos(new ArrayList<>());
        GamesStore.subscribe(context, games);
        assertEquals("200", GamesStore.subscribe(context).getResult());
        // The store's data is a file named "GamesStore" under getFilesDir, so writing there
        // replaces what the next subscribe reads.
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), "GamesStore"))) {
            writer.write("{not json");
        }
        GamesVo broken = GamesStore.subscribe(context);
        assertEquals("404", broken.getResult());
        assertTrue(broken.getMsgVos().isEmpty());
    }
}
