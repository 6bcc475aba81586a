package de.dralemex.tresor.commons;

import com.google.common.base.Predicates;

import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Drive letters are one-character strings from "A" to "Z".
 */
public final class DriveLetters {

    /**
     * Finds an available drive letter.
     * @param preferredDriveLetter the drive letter to start the search with
     * @return The first drive letter that is not occupied.
     * @throws NoSuchElementException if preferredDriveLetter and all letters after it (up to Z, then from A up to preferredDriveLetter-1) are present in occupiedDriveLetters
     */
    public static String getFirstAvailableDriveLetterBeginningWith(String preferredDriveLetter) {
        // Throws NoSuchElementException when all 26 letters are occupied.
        return availableDriveLetters(preferredDriveLetter).findFirst().get();
    }

    public static List<String> getAvailableDriveLetters(){
        // Starting at "A" gives the free letters in alphabetical order.
        return availableDriveLetters("A").collect(Collectors.toList());
    }

    /**
     * @param preferredDriveLetter the drive letter to start with.
     * @return stream of all drive letters that are not occupied
     */
    private static Stream<String> availableDriveLetters(String preferredDriveLetter) {
        // Occupied roots are read once per call into a set, so the result reflects the drives
        // mounted at that moment.
        Set<String> occupied = occupiedDriveLetters().collect(Collectors.toSet());
        return allDriveLetters(preferredDriveLetter).filter(Predicates.not(occupied::contains));
    }

    private static Stream<String> occupiedDriveLetters() {
        return fileSystemRoots(FileSystems.getDefault()).map(DriveLetters::pathToDriveLetter);
    }

    private static Stream<Path> fileSystemRoots(FileSystem fs){
        return StreamSupport.stream(fs.getRootDirectories().spliterator(), false);
    }

    /**
     * @param preferredDriveLetter the drive letter to start with.
     * @return stream of all drive letters, starting with preferred drive letter up to Z and then continuing from A up to the letter before the preferred one
     */
    static Stream<String> allDriveLetters(String preferredDriveLetter){
        // Only the first character is used. It must be an uppercase letter A to Z, and an empty
        // string throws StringIndexOutOfBoundsException.
        final char preferred = preferredDriveLetter.charAt(0);
        // For "T" this yields T..Z, then A..S, which is 26 letters with none repeated.
        final IntStream allLetters = IntStream.concat(IntStream.rangeClosed(preferred,'Z'), IntStream.range('A',preferred));
        return allLetters.mapToObj(DriveLetters::charAsString);
    }

    private static String charAsString(int ch) {
        assert Character.isValidCodePoint(ch);
        return Character.toString((char)ch);
    }

    private static String pathToDriveLetter(Path path) {
        assert path.isAbsolute() && path.toString().length() >=1;
        // A root such as "C:\" maps to "C". A root like "/" maps to "/", which never matches a
        // letter, so no letter is excluded.
        return path.toString().substring(0,1);
    }
}
