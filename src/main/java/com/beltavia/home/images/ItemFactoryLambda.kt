/*
 * Supplies a new AlbumShareViewModel each time it is invoked, acting as a factory.
 */
package com.beltavia.home.images

import app.album.share.AlbumShareViewModel

object ItemFactoryLambda : () -> AlbumShareViewModel {

    override fun invoke(): AlbumShareViewModel = AlbumShareViewModel()

}
