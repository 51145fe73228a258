package com.aldario.yourappstudio.events

import com.aldario.yourappstudio.models.InfoModel

/** Event for a received push notification; the info model is taken but not kept */
class PushReceived(infoModel: InfoModel)
