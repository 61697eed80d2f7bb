package solmenia.app.tvremote.model

import java.util.Date

/** A starred app: id is its key on the TV (app id, package, uri or link), name its title, date when it was starred. */
class FavoriteApp(val id: String, val name: String, val date: Date)
