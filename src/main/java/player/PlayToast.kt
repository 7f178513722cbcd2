package player

import android.widget.FrameLayout
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.Components.BulletinFactory

/**
 * The notice after tracks were added: to one playlist by name, or (count > 0) to that many
 * playlists. Shown in the given layout, else as the global notice.
 */
object PlayToast {

    @JvmStatic
    fun show(layout: FrameLayout?, name: String?, fid: String?, count: Int) {
        val text = if (count > 0) {
            LocaleController.formatString("LanmerexAddedToPlaylists", R.string.LanmerexAddedToPlaylists, count)
        } else {
            LocaleController.formatString("LanmerexAddedToPlaylist", R.string.LanmerexAddedToPlaylist, name)
        }
        if (layout != null) {
            BulletinFactory.of(layout, null).createSimpleBulletin(0, text).show()
        } else {
            BulletinFactory.global().createSimpleBulletin(0, text).show()
        }
    }
}
