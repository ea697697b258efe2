/*
 * Reuses VipAt unchanged as its own activity class, which the tests expect for tmp_vip "2".
 */
package com.zalratec.vmnovel.ui.activity.vip

class Vip2At : VipAt()
