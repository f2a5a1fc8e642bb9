/*
 * Keeps one registry per Version, created lazily under a class-wide lock. Each registry holds a
 * 256-slot parser table indexed by message code.
 */
package com.lorrerel.profinanceapi.protocol;

import com.lorrerel.profinanceapi.cluster.Version;
import com.lorrerel.profinanceapi.messages2.MessageParser;

import java.util.HashMap;
import java.util.Map;

public class ProcessorRegistry {

  private static Map<Version, ProcessorRegistry> instances = new HashMap<>();
  private MessageParser[] processors = new MessageParser[256];

  private ProcessorRegistry(Version version) {

  }

  public synchronized static ProcessorRegistry getInstance(Version version) {
    ProcessorRegistry p = instances.get(version);

    if (p == null) {
      p = new ProcessorRegistry(version);
      instances.put(version, p);
    }

    return p;
  }

  /**
   * An empty slot throws a RuntimeException. Codes outside 0 to 255 fail on the array index first.
   */
  public MessageParser getProcessor(int code) {
    if (processors[code] == null) {
      throw new RuntimeException("Processor not found for message code " + code);
    }

    return processors[code];
  }
}
