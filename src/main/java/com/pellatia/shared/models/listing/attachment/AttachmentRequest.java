/*
 * Holds the parameters of an attachment request as a plain Gson model: lists of integer type
 * codes, image sizes and Resolution entries, plus a nested AttachmentMapRequest. Gson reads and
 * writes the fields under the short JSON keys types, sizes, map and dims. The getters and setters
 * only read and replace the references, so a list passed to a setter is the same list the getter
 * returns later.
 */
package com.pellatia.shared.models.listing.attachment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttachmentRequest {

  @SerializedName("types")
  private List<Integer> attachmentTypes;

  @SerializedName("sizes")
  private List<Integer> imageSizes;

  @SerializedName("map")
  private AttachmentMapRequest map;

  @SerializedName("dims")
  private List<Resolution> resolutions;

  public List<Integer> getAttachmentTypes() {
    return attachmentTypes;
  }

  public List<Integer> getImageSizes() {
    return imageSizes;
  }

  public AttachmentMapRequest getMap() {
    return map;
  }

  public List<Resolution> getResolutions() {
    return resolutions;
  }

  public void setAttachmentTypes(List<Integer> attachmentTypes) {
    this.attachmentTypes = attachmentTypes;
  }

  public void setImageSizes(List<Integer> imageSizes) {
    this.imageSizes = imageSizes;
  }

  public void setMap(AttachmentMapRequest map) {
    this.map = map;
  }

  public void setResolutions(List<Resolution> resolutions) {
    this.resolutions = resolutions;
  }
}
