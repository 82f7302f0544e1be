/*
 * Coroutine body with three tasks chosen by mode. Mode 0 reads a content Uri's name and size and,
 * for sizes up to 4194047 bytes, its bytes. Mode 1 decodes the Uri to a bitmap and re-encodes it
 * as a JPEG of at most 122880 bytes. For MIME types in MimeTypes.METADATA_TYPES it also returns
 * the original bytes and a copy with metadata stripped. Mode 2 swaps the holder's current job for
 * a newly launched one. invoke goes through create, which copies mode, receiver and input into a
 * fresh instance before invokeSuspend runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

public final class UriImageLoader extends SuspendLambdaBase implements BinaryFunction {

   /**
    * Builds the mode-2 instance. Its receiver stays null until create sets it to the launch scope.
    */
   public UriImageLoader(JobHolder holder, CoroutineContinuation continuation) {
      this.mode = 2;
      this.input = holder;
      super(2, continuation);
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      LaunchScope scope = (LaunchScope) object;
      CoroutineContinuation continuation = (CoroutineContinuation) object2;
      // Every call runs on a fresh instance from create, so concurrent invocations don't share
      // receiver state.
      return ((UriImageLoader) create(continuation, scope)).invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      try {
         // The input is the Uri in modes 0 and 1 and the JobHolder in mode 2. The receiver is the
         // Context in modes 0 and 1 and the launch scope in mode 2.
         byte mode = this.mode;
         Object input = this.input;
         switch (mode) {
            case 0: {
               // A failure passed in as the resume value is thrown before any work starts.
               RuntimeHelpers.throwOnFailure(obj);
               Context context = (Context) this.receiver;
               Uri uri = (Uri) input;
               ValuePair info = UriReader.queryMetadata(context, uri);
               String name = (String) info.first;
               Long size = (Long) info.second;
               // Files above this size are not read into memory
               byte[] bytes = (size != null ? size.longValue() : 0L) > 4194047L ? null : UriReader.readBytes(context, uri);
               // An unknown size (null) counts as 0, so the bytes are still read. For example, a
               // size of 5000000 gives a null byte array alongside the name.
               return new UriContent(name, bytes);
            }

            case 1: {
               RuntimeHelpers.throwOnFailure(obj);
               Context context = (Context) this.receiver;
               Uri uri = (Uri) input;
               ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), uri);
               Bitmap bitmap = ImageDecoder.decodeBitmap(source, new HeaderDecodedListener());
               if (bitmap.hasAlpha()) {
                  // JPEG has no alpha channel, so flatten the picture onto white
                  Bitmap opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                          Bitmap.Config.ARGB_8888);
                  Canvas canvas = new Canvas(opaque);
                  canvas.drawColor(Color.WHITE);
                  canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                  bitmap = opaque;
               }
               // Each outer pass tries every quality on the current bitmap. If none fits, the
               // bitmap is shrunk and the next pass starts.
               while (true) {
                  // Qualities are tried from highest to lowest, and the first encoding within the
                  // limit is used. Everything below runs at most once, because that branch always
                  // returns.
                  int[] qualities = {85, 75, 65, 55, 45};
                  for (int quality : qualities) {
                     ByteArrayOutputStream stream = new ByteArrayOutputStream();
                     bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                     // The compressed picture must fit in 120 KiB
                     if (stream.size() > 122880) {
                        continue;
                     }
                     byte[] compressed = stream.toByteArray();
                     Object metadataResult;
                     try {
                        // If transferMetadata throws, withMetadata falls back to the bare
                        // compressed bytes.
                        metadataResult = ImageMetadata.transferMetadata(context, uri, compressed);
                     } catch (Throwable e) {
                        metadataResult = new FailureResult(e);
                     }
                     byte[] withMetadata = (byte[]) (metadataResult instanceof FailureResult ? compressed : metadataResult);
                     Object orientationResult;
                     try {
                        // The orientation is read from a fresh stream of the source. A read
                        // failure closes the stream and is rethrown, and the outer catch turns it
                        // into a FailureResult.
                        InputStream sourceStream = context.getContentResolver().openInputStream(uri);
                        if (sourceStream == null) {
                           orientationResult = null;
                        } else {
                           try {
                              orientationResult = ImageMetadata.readOrientation(new ExifData(sourceStream));
                           } catch (Throwable e) {
                              Closeables.closeFinally(sourceStream, e);
                              throw e;
                           }
                           sourceStream.close();
                        }
                     } catch (Throwable e) {
                        orientationResult = new FailureResult(e);
                     }
                     ImageOrientation readOrientation = (ImageOrientation) (orientationResult instanceof FailureResult ? null : orientationResult);
                     // A failed read or a null stream leaves the orientation as
                     // ImageOrientation.None.
                     ImageOrientation orientation = readOrientation == null ? ImageOrientation.None : readOrientation;
                     String type = context.getContentResolver().getType(uri);
                     // A null MIME type becomes the empty string, which is then tested against
                     // METADATA_TYPES like any other type.
                     String mimeType = type == null ? "" : type;
                     PreparedImage result;
                     // Types outside METADATA_TYPES get no original or stripped bytes, and the
                     // last flag is false.
                     if (!MimeTypes.METADATA_TYPES.contains(mimeType)) {
                        result = new PreparedImage(compressed, withMetadata, orientation, null, null, mimeType, false);
                     } else {
                        // The size is queried again, with the same limit and the same null-as-zero
                        // rule as mode 0, so originals over 4194047 bytes are not read.
                        Long size = (Long) UriReader.queryMetadata(context, uri).second;
                        byte[] original;
                        if ((size != null ? size.longValue() : 0L) > 4194047L) {
                           original = null;
                        } else {
                           original = UriReader.readBytes(context, uri);
                        }
                        byte[] stripped;
                        if (original != null) {
                           // A leading 255, 216 is the JPEG start-of-image marker. The segments
                           // after it are walked one by one.
                           if (ByteScanner.startsWith(original, 255, 216)) {
                              // JPEG: keep JFIF, ICC profile and Adobe segments, drop other metadata segments
                              ByteArrayOutputStream out = new ByteArrayOutputStream(original.length);
                              // The walk starts at offset 2, just past the two start bytes that
                              // were already copied.
                              int offset = 2;
                              out.write(original, 0, 2);
                              while (true) {
                                 int dataStart = offset + 4;
                                 // The walk stops if fewer than 4 bytes remain for a marker and
                                 // length, or if the next byte is not 255. Whatever is left is
                                 // then copied as is.
                                 if (dataStart > original.length || (original[offset] & 0xff) != 255) {
                                    break;
                                 }
                                 int marker = original[offset + 1] & 0xff;
                                 // Start of scan: the image data follows
                                 if (marker == 218) {
                                    break;
                                 }
                                 int lengthOffset = offset + 2;
                                 // The length field counts itself but not the marker. So a segment
                                 // at offset 2 with length 4096 ends at 4 + 4096 = 4100.
                                 int segmentEnd = lengthOffset + ByteScanner.readUInt16(original, lengthOffset);
                                 if (segmentEnd > original.length) {
                                    break;
                                 }
                                 boolean keep;
                                 // Markers 224 and 238 are kept. Marker 226 is kept only when it
                                 // is an ICC profile. Markers 225 to 239 and 254 are dropped. All
                                 // other markers are kept.
                                 if (marker != 224) {
                                    if (marker == 226) {
                                       keep = ByteScanner.readAscii(original, dataStart, 12).equals("ICC_PROFILE\0");
                                    } else if (marker != 238 && (225 <= marker && marker < 240 || marker == 254)) {
                                       keep = false;
                                    } else {
                                       keep = true;
                                    }
                                 } else {
                                    keep = true;
                                 }
                                 if (keep) {
                                    out.write(original, offset, segmentEnd - offset);
                                 }
                                 offset = segmentEnd;
                              }
                              // Everything from the stop point onward, including the scan data, is
                              // copied unchanged.
                              out.write(original, offset, original.length - offset);
                              stripped = out.toByteArray();
                           } else {
                              // A leading 137, 80, 78, 71 matches the start of the PNG signature.
                              // The chunk walk starts after the 8-byte signature.
                              boolean isPng = ByteScanner.startsWith(original, 137, 80, 78, 71);
                              int offset = 8;
                              if (isPng) {
                                 ByteArrayOutputStream out = new ByteArrayOutputStream(original.length);
                                 out.write(original, 0, 8);
                                 while (true) {
                                    int headerEnd = offset + 12;
                                    if (headerEnd > original.length) {
                                       break;
                                    }
                                    // A chunk spans its length plus 12 bytes, so a 13-byte IHDR
                                    // takes 25; the check against headerEnd catches lengths that
                                    // wrap int.
                                    int chunkEnd = headerEnd + (int) ((long) ByteScanner.readUInt16(original, offset) << 16
                                            | ByteScanner.readUInt16(original, offset + 2));
                                    if (chunkEnd > original.length || chunkEnd < headerEnd) {
                                       break;
                                    }
                                    // Chunks whose 4-character type is in DROPPED_PNG_CHUNKS are
                                    // skipped, and all other chunks are copied whole.
                                    if (!ByteScanner.DROPPED_PNG_CHUNKS.contains(ByteScanner.readAscii(original, offset + 4, 4))) {
                                       out.write(original, offset, chunkEnd - offset);
                                    }
                                    offset = chunkEnd;
                                 }
                                 // Bytes after the last complete chunk are copied unchanged.
                                 out.write(original, offset, original.length - offset);
                                 stripped = out.toByteArray();
                              } else if (original.length >= 12 && ByteScanner.readAscii(original, 0, 4).equals("RIFF")
                                      && ByteScanner.readAscii(original, 8, 4).equals("WEBP")) {
                                 ByteArrayOutputStream chunks = new ByteArrayOutputStream(original.length);
                                 int chunkOffset = 12;
                                 while (true) {
                                    int dataStart = chunkOffset + 8;
                                    if (dataStart > original.length) {
                                       break;
                                    }
                                    // The chunk size is a little-endian 32-bit value. If it turns
                                    // negative as an int and puts chunkEnd before dataStart, the
                                    // walk ends.
                                    int chunkSize = (int) (original[chunkOffset + 4] & 0xff
                                            | (long) (original[chunkOffset + 5] & 0xff) << 8
                                            | (long) (original[chunkOffset + 6] & 0xff) << 16
                                            | (long) (original[chunkOffset + 7] & 0xff) << 24);
                                    // Odd-sized chunks carry one pad byte. So a chunk with size 7
                                    // ends 8 + 8 = 16 bytes after its start.
                                    int chunkEnd = dataStart + chunkSize + (chunkSize & 1);
                                    if (chunkEnd > original.length || chunkEnd < dataStart) {
                                       break;
                                    }
                                    String chunkId = ByteScanner.readAscii(original, chunkOffset, 4);
                                    switch (chunkId) {
                                       // EXIF and XMP chunks are not written to the output.
                                       case "EXIF":
                                       case "XMP ":
                                          break;
                                       case "VP8X": {
                                          byte[] header = ByteArrays.slice(original, chunkOffset, chunkEnd);
                                          // Clear the EXIF and XMP flags
                                          header[8] &= ~0xc;
                                          chunks.write(header);
                                          break;
                                       }
                                       default:
                                          chunks.write(original, chunkOffset, chunkEnd - chunkOffset);
                                          break;
                                    }
                                    chunkOffset = chunkEnd;
                                 }
                                 // Any trailing bytes after the last complete chunk are kept.
                                 chunks.write(original, chunkOffset, original.length - chunkOffset);
                                 // Rebuild the RIFF header with the new size
                                 ByteArrayOutputStream rebuilt = new ByteArrayOutputStream(chunks.size()
                                         + 12);
                                 rebuilt.write(original, 0, 4);
                                 // The RIFF size counts "WEBP" plus the chunks and is written
                                 // little-endian. For example, 1000 bytes of chunks give 1004,
                                 // written as 0xEC, 0x03, 0, 0.
                                 int riffSize = chunks.size() + 4;
                                 int[] shifts = {0, 8, 16, 24};
                                 for (int index = 0; index < 4; index++) {
                                    rebuilt.write(riffSize >>> shifts[index] & 0xff);
                                 }
                                 rebuilt.write(original, 8, 4);
                                 chunks.writeTo(rebuilt);
                                 stripped = rebuilt.toByteArray();
                              } else {
                                 // Other formats keep the original bytes unchanged as the stripped
                                 // copy.
                                 stripped = original;
                              }
                           }
                           Object orientationTag;
                           try {
                              // The orientation tag comes from the original bytes, because
                              // stripping may have removed it from the copy.
                              ExifData exif = new ExifData(new ByteArrayInputStream(original));
                              ExifEntry entry = exif.getAttributeEntry("Orientation");
                              int value;
                              if (entry != null) {
                                 try {
                                    value = entry.getIntValue(exif.byteOrder);
                                 } catch (NumberFormatException e) {
                                    value = 1;
                                 }
                              } else {
                                 value = 1;
                              }
                              orientationTag = value;
                           } catch (Throwable e) {
                              orientationTag = new FailureResult(e);
                           }
                           // Any failure while reading the tag counts as 1, as does a missing or
                           // unparseable tag, so only a tag actually read can trigger rewriting.
                           int orientationValue = ((Number) (orientationTag instanceof FailureResult ? Integer.valueOf(1) : orientationTag)).intValue();
                           // Put the orientation back into the stripped picture
                           if (orientationValue != 0 && orientationValue != 1) {
                              // The temp file is created outside the try, so an error while
                              // creating it propagates instead of being swallowed.
                              File file = File.createTempFile("strip", null, context.getCacheDir());
                              try {
                                 FileOutputStream output = new FileOutputStream(file);
                                 try {
                                    output.write(stripped);
                                 } catch (Throwable e) {
                                    Closeables.closeFinally(output, e);
                                    throw e;
                                 }
                                 output.close();
                                 ExifData exif = new ExifData(file);
                                 exif.setAttribute("Orientation", String.valueOf(orientationValue));
                                 exif.saveAttributes();
                                 // The stripped bytes are replaced only after the file is read
                                 // back, so an earlier failure leaves the previous stripped bytes
                                 // in place.
                                 stripped = FileHelpers.readBytes(file);
                              } catch (Exception e) {
                                 // Keep the stripped picture without the orientation
                              } finally {
                                 // The temp file is deleted whether or not the rewrite succeeded.
                                 file.delete();
                              }
                           }
                        } else {
                           // No original bytes means there is nothing to strip.
                           stripped = null;
                        }
                        // The last flag is true exactly when the original was not read because of
                        // its size.
                        result = new PreparedImage(compressed, withMetadata, orientation, original, stripped, mimeType, original == null);
                     }
                     return result;
                  }
                  // Each shrink keeps 75% of each side. A 320 by 240 picture that never fits
                  // becomes 240 by 180 and is tried again.
                  int width = MathHelpers.roundToInt(bitmap.getWidth() * 0.75);
                  int height = MathHelpers.roundToInt(bitmap.getHeight() * 0.75);
                  // At 240 by 180, the next step would be 180 by 135. Its larger side falls below
                  // 240, so the loader gives up and returns null.
                  if (Math.max(width, height) < 240) {
                     DebugLog.warn("Couldn't shrink the picture enough");
                     return null;
                  }
                  bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
               }
            }
            default: {
               RuntimeHelpers.throwOnFailure(obj);
               boolean stored = false;
               LaunchScope scope = (LaunchScope) this.receiver;
               JobHolder holder = (JobHolder) input;
               // The previous job is taken out and the slot is left empty before launching, so the
               // JobSwapTask receives the old job.
               JobHandle previous = holder.currentJob.getAndSet(null);
               AtomicReference current = holder.currentJob;
               LaunchedJob job = CoroutineLaunch.launch(scope, null, new JobSwapTask(previous, holder, null, (byte) 1), 3);
               while (true) {
                  // The new job is stored only into an empty slot, and stored turns true. If
                  // another job already fills the slot, the result is false.
                  if (current.compareAndSet(null, job)) {
                     stored = true;
                  } else if (current.get() == null) {
                     continue;
                  }
                  return stored;
               }
            }
         }
      } catch (Throwable thrown) {
         // Any Throwable, checked exceptions from decoding and file I/O included, is rethrown
         // unchanged.
         throw rethrow(thrown);
      }
   }

   @Override
   public final CoroutineContinuation create(CoroutineContinuation continuation, Object obj) {
      // Modes 0 and 1 copy the Context and Uri. Mode 2 copies the holder and takes the launch
      // scope from obj as its receiver.
      switch (this.mode) {
         case 0: {
            return new UriImageLoader((Context) this.receiver, (Uri) this.input, continuation, (byte) 0);
         }
         case 1: {
            return new UriImageLoader((Context) this.receiver, (Uri) this.input, continuation, (byte) 1);
         }
         default: {
            UriImageLoader loader = new UriImageLoader((JobHolder) this.input, continuation);
            loader.receiver = obj;
            return loader;
         }
      }
   }

   /**
    * The receiver is not final because mode 2 sets it after construction, in create.
    */
   public Object receiver;
   public final Object input;
   public final byte mode;

   public UriImageLoader(Context context, Uri uri, CoroutineContinuation continuation, byte mode) {
      this.mode = mode;
      this.receiver = context;
      this.input = uri;
      super(2, continuation);
   }

   /**
    * The generic cast lets a checked Throwable be thrown without being declared or wrapped.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
