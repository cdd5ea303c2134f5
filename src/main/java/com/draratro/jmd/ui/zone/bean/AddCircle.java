/*
 * Carries the fields of a new post as plain get/set properties: its text, an attachment list, a
 * language code and an integer reading setting, with no checks or defaults beyond Java's null and
 * zero.
 */
package com.draratro.jmd.ui.zone.bean;

import com.ralvelix.smartcard.ui.remote.entity.Attach;

import java.util.List;

public class AddCircle {
   private String content;
   /**
    * The list is stored as passed and stays null until the setter is called.
    */
   private List<Attach> contentURL;
   private String lang;
   private int readingPower;

   public String getContent() {
      return this.content;
   }

   public List<Attach> getContentURL() {
      return this.contentURL;
   }

   public String getLang() {
      return this.lang;
   }

   public int getReadingPower() {
      return this.readingPower;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public void setContentURL(List<Attach> contentURL) {
      this.contentURL = contentURL;
   }

   public void setLang(String lang) {
      this.lang = lang;
   }

   public void setReadingPower(int readingPower) {
      this.readingPower = readingPower;
   }
}
