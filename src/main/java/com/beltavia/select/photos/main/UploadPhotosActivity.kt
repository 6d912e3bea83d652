package com.beltavia.select.photos.main

import com.beltavia.activity.ReusingActivity

/** The activity of iht://upload/photos; it hosts UploadPhotosFragment like any reused page. */
class UploadPhotosActivity : ReusingActivity()
