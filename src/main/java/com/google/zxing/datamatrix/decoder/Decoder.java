/*
 * Turns a sampled Data Matrix module grid into decoded content. A boolean grid is first copied
 * into a BitMatrix. The BitMatrix path reads codewords in the symbol's diagonal placement order,
 * splits that interleaved stream into per-block arrays sized from the version's error-correction
 * layout, and runs Reed-Solomon correction on each block. It then re-interleaves the corrected
 * data codewords and hands them to DecodedBitStreamParser. The only field is the Reed-Solomon
 * decoder built in the constructor.
 */
package com.google.zxing.datamatrix.decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import unnamed.BitMatrixParser;
import unnamed.DataBlock;
import unnamed.DecodedBitStreamParser;

public final class Decoder {

    /**
     * Works over the Data Matrix GF(256) field; created once and used by correctErrors for every
     * block of every decode.
     */
    private final ReedSolomonDecoder rsDecoder;

    /**
     * Treats image as square: its outer length gives both width and height, so each row needs at
     * least that many entries.
     */
    public final DecoderResult decode(boolean[][] image) throws FormatException, ChecksumException {
        int dimension = image.length;
        BitMatrix bits = new BitMatrix(dimension);
        for (int i = 0; i < dimension; i++) {
            for (int j = 0; j < dimension; j++) {
                if (image[i][j]) {
                    // image is indexed [row][column] while BitMatrix.set takes (x, y), so
                    // image[1][3] turns on the module at x = 3, y = 1.
                    bits.set(j, i);
                }
            }
        }
        return decode(bits);
    }

    /**
     * Throws FormatException when the placement walk's codeword count differs from the version
     * total, and ChecksumException when a block cannot be corrected.
     */
    public final DecoderResult decode(BitMatrix bits) throws FormatException, ChecksumException {
        BitMatrixParser parser = new BitMatrixParser(bits);
        Version version = parser.version;
        byte[] codewords = new byte[parser.version.getTotalCodewords()];
        // The walk starts at row 4, column 0 and may step outside the grid, so each read is either
        // bounds-checked or handled by a corner pattern.
        int row = 4;
        int column = 0;
        // Each corner pattern may be taken at most once, so none of the corner codewords is read
        // twice.
        boolean corner1Read = false;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;
        int numRows = parser.bitMatrix.getHeight();
        int numColumns = parser.bitMatrix.getWidth();
        int currentDataCodeWord = 0;
        // Read the codewords in placement order, handling the four special corner cases
        do {
            if (row == numRows && column == 0 && !corner1Read) {
                int currentByte = 0;
                // Eight modules are packed most significant bit first, so the first readModule
                // becomes bit 7 and the last becomes bit 0.
                currentByte = (currentByte << 1) | (parser.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(numRows - 1, 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(numRows - 1, 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0);
                codewords[currentDataCodeWord++] = (byte) currentByte;
                // Stepping up and right by two returns the walk to the diagonal that the regular
                // sweep continues from.
                row -= 2;
                column += 2;
                corner1Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 3) != 0 && !corner2Read) {
                // This pattern is used only when the width is not a multiple of 4. For width 10,
                // 10 & 3 = 2, so it is taken; for width 12, 12 & 3 = 0, and the corner4 case at
                // the same position applies instead.
                int currentByte = 0;
                currentByte = (currentByte << 1) | (parser.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(0, numColumns - 4, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                codewords[currentDataCodeWord++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner2Read = true;
            } else if (row == numRows + 4 && column == 2 && (numColumns & 7) == 0 && !corner3Read) {
                // This position lies four rows below the grid, which only a sweep's overshoot
                // reaches, and it needs a width that is a multiple of 8.
                int currentByte = 0;
                currentByte = (currentByte << 1) | (parser.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(numRows - 1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(1, numColumns - 3, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(1, numColumns - 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                codewords[currentDataCodeWord++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner3Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 7) == 4 && !corner4Read) {
                int currentByte = 0;
                currentByte = (currentByte << 1) | (parser.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0);
                codewords[currentDataCodeWord++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner4Read = true;
            } else {
                // Sweep upward diagonally to the right
                do {
                    // Positions outside the grid are skipped, as are positions already marked in
                    // mappingBitMatrix.
                    if (row < numRows && column >= 0 && !parser.mappingBitMatrix.get(column, row)) {
                        codewords[currentDataCodeWord++] = (byte) parser.readUtah(row, column, numRows, numColumns);
                    }
                    row -= 2;
                    column += 2;
                } while (row >= 0 && column < numColumns);
                row += 1;
                column += 3;
                // Sweep downward diagonally to the left
                do {
                    if (row >= 0 && column < numColumns && !parser.mappingBitMatrix.get(column, row)) {
                        codewords[currentDataCodeWord++] = (byte) parser.readUtah(row, column, numRows, numColumns);
                    }
                    row += 2;
                    column -= 2;
                } while (row < numRows && column >= 0);
                // Moves to the start of the next up-right diagonal; the outer loop stops only once
                // both row and column are past the grid.
                row += 3;
                column += 1;
            }
        } while (row < numRows || column < numColumns);
        // Any mismatch with the version total is reported as a format error before error
        // correction runs.
        if (currentDataCodeWord != parser.version.getTotalCodewords()) {
            throw FormatException.getFormatInstance();
        }
        Version.ECBlocks ecBlocks = version.getECBlocks();
        int dataBlocksCount = 0;
        for (Version.ECB ecBlock : ecBlocks.ecBlocks) {
            dataBlocksCount += ecBlock.count;
        }
        DataBlock[] dataBlocks = new DataBlock[dataBlocksCount];
        int dataBlocksCount2 = 0;
        for (Version.ECB ecBlock2 : ecBlocks.ecBlocks) {
            int i = 0;
            while (i < ecBlock2.count) {
                dataBlocks[dataBlocksCount2] = new DataBlock(ecBlock2.dataCodewords, new byte[(ecBlocks.ecCodewords + ecBlock2.dataCodewords)]);
                i++;
                dataBlocksCount2++;
            }
        }
        // Block 0's length minus ecCodewords is its data count. One less than that count is how
        // many data positions are filled round-robin across all blocks.
        int longerBlocksTotalCodewords = dataBlocks[0].codewords.length;
        int shorterBlocksTotalCodewords = longerBlocksTotalCodewords - ecBlocks.ecCodewords;
        int longerBlocksNumDataCodewords = shorterBlocksTotalCodewords - 1;
        int codewordIndex = 0;
        int i2 = 0;
        // Position i2 of block j takes stream index i2 * dataBlocksCount + j. With 2 blocks, the
        // stream c0 c1 c2 c3 gives block 0 c0, c2 and block 1 c1, c3.
        while (i2 < longerBlocksNumDataCodewords) {
            int j = 0;
            int j2 = codewordIndex;
            while (j < dataBlocksCount) {
                dataBlocks[j].codewords[i2] = codewords[j2];
                j++;
                j2++;
            }
            i2++;
            codewordIndex = j2;
        }
        // In version number 24 only the first 8 blocks take a codeword at the final data position;
        // in every other version, each block does.
        boolean specialVersion = version.getVersionNumber() == 24;
        int numLongerBlocks = specialVersion ? 8 : dataBlocksCount;
        int j3 = codewordIndex;
        for (int j4 = 0; j4 < numLongerBlocks; j4++) {
            dataBlocks[j4].codewords[longerBlocksNumDataCodewords] = codewords[j3];
            j3++;
        }
        int max = dataBlocks[0].codewords.length;
        // Fills the error-correction positions one codeword per block. In version 24 the visiting
        // order starts at block 8 and wraps, so 10 blocks give 8, 9, 0, ..., 7. Blocks past index
        // 7 write one position earlier because they received no final data codeword.
        for (int i3 = shorterBlocksTotalCodewords; i3 < max; i3++) {
            for (int j5 = 0; j5 < dataBlocksCount; j5++) {
                int blockIndex = specialVersion ? (j5 + 8) % dataBlocksCount : j5;
                int codewordOffset = (specialVersion && blockIndex > 7) ? i3 - 1 : i3;
                dataBlocks[blockIndex].codewords[codewordOffset] = codewords[j3];
                j3++;
            }
        }
        // Each stream codeword must land in exactly one block.
        if (j3 != codewords.length) {
            throw new IllegalArgumentException();
        }
        int totalBytes = 0;
        for (DataBlock dataBlock : dataBlocks) {
            totalBytes += dataBlock.numDataCodewords;
        }
        byte[] resultBytes = new byte[totalBytes];
        int length = dataBlocks.length;
        int i4 = 0;
        while (i4 < length) {
            DataBlock dataBlock2 = dataBlocks[i4];
            byte[] codewordBytes = dataBlock2.codewords;
            int numDataCodewords = dataBlock2.numDataCodewords;
            correctErrors(codewordBytes, numDataCodewords);
            for (int j7 = 0; j7 < numDataCodewords; j7++) {
                // Re-interleaves the data into stream order: block i4's codeword j7 goes to j7 *
                // blockCount + i4, so with 2 blocks, block 1's codeword 3 lands at index 7.
                resultBytes[(j7 * length) + i4] = codewordBytes[j7];
            }
            i4++;
        }
        return DecodedBitStreamParser.decode(resultBytes);
    }

    /**
     * Each block is laid out as data codewords followed by error-correction codewords. Bytes are
     * widened with & 255 because Java bytes are signed, so byte -1 becomes 255. The decoder is
     * given the error-correction count, which is length minus numDataCodewords, and corrects the
     * int array in place. Only the data part is copied back. On failure a ChecksumException is
     * thrown before the copy, so codewordBytes is left unchanged.
     */
    private void correctErrors(byte[] codewordBytes, int numDataCodewords) throws ChecksumException {
        int numCodewords = codewordBytes.length;
        int[] codewordsInts = new int[numCodewords];
        for (int i = 0; i < numCodewords; i++) {
            codewordsInts[i] = codewordBytes[i] & 255;
        }
        try {
            this.rsDecoder.decode(codewordsInts, codewordBytes.length - numDataCodewords);
        } catch (ReedSolomonException e) {
            throw ChecksumException.getChecksumInstance();
        }
        for (int i = 0; i < numDataCodewords; i++) {
            codewordBytes[i] = (byte) codewordsInts[i];
        }
    }

    public Decoder() {
        this.rsDecoder = new ReedSolomonDecoder(GenericGF.DATA_MATRIX_FIELD_256);
    }
}
