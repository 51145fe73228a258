/*
 * Shows the media model passed under "key_selected_media_model" by binding it, through a view
 * model, into the play-media layout, with its title in the toolbar. If that extra is missing,
 * finishCurrentActivity is called instead.
 */
package com.aldario.yourappstudio.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.aldario.yourappstudio.databinding.ActivityPlayMediaBinding
import com.aldario.yourappstudio.extensions.finishCurrentActivity
import com.aldario.yourappstudio.extensions.getExtraOrNull
import com.aldario.yourappstudio.models.MediaModel
import com.aldario.yourappstudio.viewmodels.PlayMediaViewModel
import com.aldario.yourappstudio.wearebrave.R

class PlayMediaActivity : BaseActivity() {
    /** Data Binding */
    private lateinit var binding: ActivityPlayMediaBinding

    private val viewModel: PlayMediaViewModel by viewModels()

    /**
     * Replaces BaseActivity's back handling entirely, so no fragment or double-press logic runs
     * here, and the toolbar up arrow reaches this too.
     */
    override fun onBackPressed() {
        finishCurrentActivity()
        overridePendingTransition(R.anim.in_from_left_to_right, R.anim.out_to_right)
    }

    /** Called On Activity Creation */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_play_media)
        // The activity, view model and model are bound only in this branch, so without the extra
        // the layout never gets a view model.
        getExtraOrNull<MediaModel>("key_selected_media_model")?.let {
            binding.activity = this
            viewModel.mediaModel = it
            binding.viewModel = viewModel
            setupActionbar(it.title, true)
        } ?: run {
            finishCurrentActivity()
        }
    }
}
