package com.beltavia.home.images

import app.album.share2.ShareAction

import kotlinx.coroutines.flow.SharedFlow

/**
 * Collects the UI events for the given fragment until the collecting coroutine is cancelled.
 */
suspend fun SharedFlow<ShareAction>.collectUiEvents(fragment: AlbumImagesFragment): Nothing =
    collect(UiEventCollector(fragment))
