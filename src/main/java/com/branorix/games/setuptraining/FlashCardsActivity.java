/*
 * Hosts a lesson's flash cards: sets the title and adds one FlashCardsGameFragment for the lesson
 * id taken from the intent. A missing extra gives id 0.
 */
package com.branorix.games.setuptraining;

import android.os.Bundle;

import com.branorix.R;
import com.branorix.base.BaseFragmentActivity;
import com.branorix.games.scratch.flashcards.FlashCardsGameFragment;
import com.branorix.navigation.Navigator;

/**
 * The flash cards of a lesson (extra "lesson_id"), one FlashCardsGameFragment.
 */
public class FlashCardsActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarViewLayout().setTitle(R.string.flash_cards_title);
        // Added only on first creation. After a recreation the fragment manager restores the
        // existing fragment, and adding here as well would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flash_cards_fragment_container,
                            FlashCardsGameFragment.newInstance(getIntent().getIntExtra(Navigator.EXTRA_LESSON_ID, 0)))
                    .commit();
        }
    }

    @Override
    protected int contentView() {
        return R.layout.flash_cards_activity;
    }

    @Override
    public String trackedResourceName() {
        return "Flash Cards Screen";
    }
}
