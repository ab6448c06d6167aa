/*
 * Carries the tapped VokabelnEntry; shop tab fragments post it on the default EventBus.
 */
package com.branorix.vokabelnshop

data class OnVokabelnItemClickedEvent(val vokabelnEntry: VokabelnEntry)
