/*
 * Declares a Manager that receives sound events, one EventType per call.
 */
package com.lorrerel.profinanceapi.sound;

import com.lorrerel.profinanceapi.manager.Manager;
import com.lorrerel.profinanceapi.model.EventType;

public interface SoundListener extends Manager {

    void onSoundEvent(EventType soundEvent);

}
