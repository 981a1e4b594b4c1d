/*
 * Opens the curriculum tab and drills down from curriculum to module to lesson with tap(), waiting
 * at each level for the expected names. The rowOrNull checks show that each level lists only its
 * own children: the modules appear without their lessons, and opening Stances does not show the
 * Kicks module's lesson. The lesson tap ends the walk by starting the lesson screen.
 */
package com.solridor.studentapp.curriculum;

import android.content.Intent;
import android.view.View;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.activity.LessonDetailActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard's curriculum page lists the curricula; a curriculum shows its modules, a module its lessons.
 */
public class CurriculumTest extends StandInBase {

    @Test
    public void curriculaThenAModulesLessons() {
        HomeActivity home = home();
        home.findViewById(R.id.tabCurriculum).performClick();
        View screen = home.findViewById(R.id.container);
        // The titles, a description and a price must all show before the drill-down starts.
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).containsAll(List.of("Karate Basics", "Stances and kicks for beginners", "Self Defense", "49.99"))));

        tap(screen, "Karate Basics");
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).containsAll(List.of("Stances", "Kicks"))));
        assertNull(rowOrNull(screen, "Front stance"));
        tap(screen, "Stances");
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).containsAll(List.of("Front stance", "Horse stance"))));
        assertNull(rowOrNull(screen, "Front kick"));

        tap(screen, "Front stance");
        Intent lesson = shadowOf(home).getNextStartedActivity();
        // The lesson tap starts LessonDetailActivity with the lesson ID 7101 as the key_data
        // string extra, the same extra LessonTest starts it with.
        assertEquals(LessonDetailActivity.class.getName() + " 7101", lesson.getComponent().getClassName() + " " + lesson.getStringExtra("key_data"));
    }
}
