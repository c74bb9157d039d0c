/*
 * Starts the app, waits until the list with id rv has at least one item, then prints each
 * non-empty TextView that shown finds under the window's decor view, one per line, with selected
 * views wrapped in square brackets.
 */
package com.talvivio.talvivio.kbdwry;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import videostarwgth.com.lqypmm.R;

/** Not a test (its name keeps it out of `mvn test`): the README's start command. */
public class StartApp extends AppTest {

    @Test
    public void printFirstScreen() throws InterruptedException {
        start();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
        StringBuilder screen = new StringBuilder("\n");
        for (TextView view : shown(activity.getWindow().getDecorView())) {
            if (view.length() > 0) {
                screen.append(view.isSelected() ? "[" + view.getText() + "]" : view.getText()).append('\n');
            }
        }
        System.out.println(screen);
    }
}
