/*
 * Reuses VipAt unchanged as its own activity class, which the tests expect for tmp_vip "3".
 */
package com.zalratec.vmnovel.ui.activity.vip

class Vip3At : VipAt()
