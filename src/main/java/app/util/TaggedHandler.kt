/*
 * Routes many callback and utility interfaces through one class: each method casts target to the
 * type it needs and works on it, and accept and onSuccess also branch on kind. The largest path
 * decodes a QR symbol. decodeMatrix calls decodeBits, which unmasks the matrix held by
 * CommsConfig, collects codewords, splits them into blocks, corrects each block with a target
 * ErrorCorrector and parses the bit stream into text. decodeMatrix retries once on a mirrored
 * matrix if the first pass fails. Other methods build a telemetry context from a CoreFeature, wait
 * for a bitmap download with a time limit, apply chat messages from a database listener to a
 * ChatViewModel, and finish analytics setup once a device id arrives. The constructors fix target
 * and kind for the life of the object, so only methods whose cast matches that target can be
 * called; any other call fails with a ClassCastException.
 */
package app.util

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.J0_2
import androidx.profileinstaller.ProfileInstallReceiver
import analytics.AnalyticsClient
import analytics.CommsUtils
import analytics.ControllerConfig
import analytics.ControllerManagerProvider
import analytics.InitStoresTask
import barcode.BarcodeFormat
import barcode.BarcodeWriter
import barcode.DecodeNotFoundException
import barcode.FormatFailureException
import bitmaps.BitmapResult
import bitmaps.MessageDidShowTask
import blocks.DataBlock
import callbacks.InstallDiagnostics
import app.chat.ChatViewModel
import app.audio.ItemClickListener
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.evsatix.driver.R
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.data.model.ChatMessage
import core.BitmapDownloadHandler
import core.Logger
import core.ProductConfigManager
import decoding.BitmapHandler
import decoding.ErrorCorrector
import disposables.Disposable
import disposal.DisposableHelper
import display.DisplayConfig
import ecc.EcBlock
import events.LogEvent
import executors.SuccessListener
import executors.TaskManagerProvider
import featureflags.FeatureFlagsHolder
import fields.CorrectionException
import fields.GaloisField
import app.taxi.login.TaxiLoginFragment
import functions.Action
import functions.Consumer
import functions.MapFunction
import functions.Predicate
import app.ui.events.ProfileConfig
import helpers.Strings
import app.ui.dialog.AlertPresenter
import listeners.EventSerializer
import logs.LogsStorage
import matrix.BitMatrix
import matrix.BitSource
import matrix.CharacterSetEci
import matrix.DecoderOutput
import objects.Equality
import observers.ElementMapper
import observers.Observer2
import parser.CommsConfig
import app.settings.SettingsAndGuidCache
import qrcode.DataMask
import qrcode.DecodeStats
import qrcode.DecodedBitStreamParser
import qrcode.Mode
import requests.BitmapRequest
import app.dialog.BannerRunnable
import scanner.ScannerController
import sdkcontext.AppInfo
import sdkcontext.DatadogContext
import sdkcontext.ServiceInfo
import sdkcontext.TimeSpan
import serializers.LogEvents
import storage.MessageFilter
import streams.Observable
import streams.ObservableSource
import streams.Runnable2
import sync.SyncCoordinator
import tasks.InitRunnable
import telemetry.ContextProvider
import telemetry.CoreFeature
import writers.EanWriter
import java.io.Serializable
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * target and kind are read-only, so which methods work is settled at construction. kind changes
 * behaviour only in accept and onSuccess; every other method depends on the runtime type of target
 * alone.
 */
class TaggedHandler(val target: Any, val kind: Int) : LogHandler, BitmapDownloadHandler, ItemClickListener, InstallDiagnostics, EventSerializer, SuccessListener, BarcodeWriter, Consumer, Predicate, Action, MapFunction, ContextProvider, ChildEventListener {

        /**
         * Tries a normal decode first and, if it throws a format or checksum failure, a second
         * decode on a mirrored and transposed matrix. Only those two exception types trigger the
         * retry; anything else thrown by decodeBits propagates at once. If the retry also fails
         * with either type, the first attempt's exception is rethrown, a format failure taking
         * precedence, so callers see why the symbol failed as it was read.
         */
        fun decodeMatrix(matrix: BitMatrix, hints: EnumMap<*, *>?): DecoderOutput {
            // One CommsConfig wraps the matrix for both attempts, so changes made by the first
            // attempt carry into the second.
            val detectorResult = CommsConfig(matrix)
            var lastFormatException: FormatFailureException? = null
            var lastChecksumException: DecodeNotFoundException? = null
            try {
                return decodeBits(detectorResult, hints)
            } catch (fe: FormatFailureException) {
                lastFormatException = fe
            } catch (ce: DecodeNotFoundException) {
                lastChecksumException = ce
            }

            try {
                // Revert the matrix
                detectorResult.remask()
                // Clearing the parsed version and format lets the reads below parse them anew with
                // mirror set.
                detectorResult.parsedVersion = null
                detectorResult.parsedFormatInfo = null
                detectorResult.mirror = true
                detectorResult.readVersion()
                detectorResult.readFormatInformation()

                // Symmetrize
                val innerM = detectorResult.bitMatrix as BitMatrix
                // Flipping both cells of an unequal pair swaps their values, and equal pairs need
                // nothing, so the loops transpose the square matrix across its main diagonal. For
                // example, (2,5)=true and (5,2)=false become false and true. y starts at x + 1 so
                // each pair is handled once.
                for (x in 0 until innerM.width) {
                    for (y in x + 1 until innerM.height) {
                        if (innerM.get(x, y) != innerM.get(y, x)) {
                            innerM.flip(y, x)
                            innerM.flip(x, y)
                        }
                    }
                }

                // Decode again
                val decoderOutput = decodeBits(detectorResult, hints)
                // A fresh DecodeStats on the output marks a result that came from the mirrored
                // pass.
                decoderOutput.other = DecodeStats()
                return decoderOutput
            } catch (e: FormatFailureException) {
                // Throw the exception from the original reading
                throw (lastFormatException ?: lastChecksumException!!)
            } catch (e: DecodeNotFoundException) {
                throw (lastFormatException ?: lastChecksumException!!)
            }

        }

    /**
     * Decodes one QR symbol from the matrix held by parser in five steps: unmask, read codewords
     * in zigzag order, de-interleave them into blocks, correct each block, then parse mode
     * segments. target must be an ErrorCorrector, which kind 9 builds. The parser's matrix is
     * modified in place. Layout faults throw FormatFailureException and blocks that fail
     * correction throw DecodeNotFoundException.
     */
    fun decodeBits(parser: CommsConfig, hints: EnumMap<*, *>?): DecoderOutput {
        val version = parser.readVersion()
        val ecLevel = parser.readFormatInformation().ecLevel
        val formatInfo = parser.readFormatInformation()
        val readVersion = parser.readVersion()

        // Remove the data mask from the symbol
        val dataMask = J0_2.h(8)[formatInfo.dataMask.toInt()]
        val bits = parser.bitMatrix as BitMatrix
        val dimension = bits.height
        for (row in 0 until dimension) {
            for (col in 0 until dimension) {
                if (DataMask.isMasked(dataMask, row, col)) {
                    bits.flip(col, row)
                }
            }
        }

        // Mark the regions that carry no data
        val sizeStep = readVersion.versionNumber * 4
        // The symbol side is 4 × version + 17, so version 1 gives 21 and version 7 gives 45.
        // functionPattern marks every module that carries no data, so the reader below skips it.
        val size = sizeStep + 17
        val functionPattern = BitMatrix(size, size)
        // The three corner regions cover the finder patterns with their separators and format
        // information. With version 1, farEdge is 13, so the right and bottom regions span modules
        // 13 to 20.
        functionPattern.setRegion(0, 0, 9, 9)
        val farEdge = sizeStep + 9
        functionPattern.setRegion(farEdge, 0, 8, 9)
        functionPattern.setRegion(0, farEdge, 9, 8)
        val alignmentCenters = readVersion.alignmentCenters
        val max = alignmentCenters.size
        for (x in 0 until max) {
            val top = alignmentCenters[x] - 2
            for (y in 0 until max) {
                // Each alignment pattern is 5×5 around a pair of centres. The condition skips the
                // pairs (0,0), (0,max-1) and (max-1,0), which would overlap the finder patterns.
                // An empty centre list marks nothing.
                if ((x != 0 || y != 0 && y != max - 1) && (x != max - 1 || y != 0)) {
                    functionPattern.setRegion(alignmentCenters[y] - 2, top, 5, 5)
                }
            }
        }
        // The timing patterns run along row and column 6 between the finder regions: sizeStep
        // modules long, starting at 9. With version 1 they cover positions 9 to 12.
        functionPattern.setRegion(6, 9, 1, sizeStep)
        functionPattern.setRegion(9, 6, sizeStep, 1)
        // From version 7 on, two 6×3 version information blocks start at sizeStep + 6, that is
        // size − 11. For version 7 they cover 34 to 36.
        if (readVersion.versionNumber > 6) {
            val versionInfoStart = sizeStep + 6
            functionPattern.setRegion(versionInfoStart, 0, 3, 6)
            functionPattern.setRegion(0, versionInfoStart, 6, 3)
        }

        // Read the codewords column pair by column pair, alternating direction
        val totalCodewords = readVersion.totalCodewords
        // Codewords are read two columns at a time from the right edge, going up and down in turn.
        // Bits are packed most significant first.
        val rawCodewords = ByteArray(totalCodewords)
        var resultOffset = 0
        var currentByte = 0
        var bitsRead = 0
        var readingUp = true
        var j = dimension - 1
        while (j > 0) {
            // Column 6 holds only timing modules. When a pair would start there it moves one
            // column left, so the remaining pairs are 5–4, 3–2 and 1–0.
            if (j == 6) {
                // Skip the vertical timing column
                j--
            }
            for (count in 0 until dimension) {
                val i = if (readingUp) dimension - 1 - count else count
                for (col in 0 until 2) {
                    // j - col reads the right column of the pair before the left one in each row.
                    if (!functionPattern.get(j - col, i)) {
                        bitsRead++
                        currentByte = currentByte shl 1
                        if (bits.get(j - col, i)) {
                            currentByte = currentByte or 1
                        }
                        // Every eighth data bit completes a codeword; bits still pending when the
                        // loops end are dropped.
                        if (bitsRead == 8) {
                            rawCodewords[resultOffset] = currentByte.toByte()
                            resultOffset++
                            bitsRead = 0
                            currentByte = 0
                        }
                    }
                }
            }
            readingUp = !readingUp
            j -= 2
        }
        // The data modules must yield exactly the version's codeword total; otherwise the layout
        // is reported as a format failure.
        if (resultOffset != totalCodewords) {
            throw FormatFailureException.getFormatInstance()
        }
        if (totalCodewords != version.totalCodewords) {
            throw IllegalArgumentException()
        }

        // Split the codewords into data blocks
        val ecBlocks = version.ecBlocks[J0_2.e(ecLevel)]
        // The block groups for the error correction level are summed into totalBlocks. Each
        // DataBlock gets room for its data codewords plus ecCodewordsPerBlock correction
        // codewords.
        val blockArray = ecBlocks.blocks as Array<EcBlock>
        var totalBlocks = 0
        for (block in blockArray) {
            totalBlocks += block.count
        }
        val dataBlocks = arrayOfNulls<DataBlock>(totalBlocks)
        var numResultBlocks = 0
        val ecCodewords = ecBlocks.ecCodewordsPerBlock
        for (block in blockArray) {
            for (i in 0 until block.count) {
                val numDataCodewords = block.dataCodewords
                dataBlocks[numResultBlocks] = DataBlock(numDataCodewords, ByteArray(ecCodewords + numDataCodewords))
                numResultBlocks++
            }
        }
        val shorterBlocksTotalCodewords = dataBlocks[0]!!.codewords.size
        // Blocks are ordered shorter first, so scanning back from the end gives the index where
        // longer blocks begin. Version 5 at level Q has 2 blocks of 33 codewords and 2 of 34: the
        // scan stops at index 1, and longerBlocksStartAt becomes 2.
        var longerBlocksStartAt = totalBlocks - 1
        while (longerBlocksStartAt >= 0 && dataBlocks[longerBlocksStartAt]!!.codewords.size != shorterBlocksTotalCodewords) {
            longerBlocksStartAt--
        }
        longerBlocksStartAt++
        val shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecCodewords
        var rawOffset = 0
        // Codewords are interleaved. The data codewords common to all blocks are dealt round-robin
        // to every block, then one extra data codeword goes to each longer block. For 5-Q that is
        // 15 × 4 = 60 bytes, then 2 more to blocks 2 and 3 at index 15.
        for (i in 0 until shorterBlocksNumDataCodewords) {
            for (k in 0 until numResultBlocks) {
                dataBlocks[k]!!.codewords[i] = rawCodewords[rawOffset]
                rawOffset++
            }
        }
        for (k in longerBlocksStartAt until numResultBlocks) {
            dataBlocks[k]!!.codewords[shorterBlocksNumDataCodewords] = rawCodewords[rawOffset]
            rawOffset++
        }
        val maxCodewords = dataBlocks[0]!!.codewords.size
        // Correction codewords are dealt the same way. Longer blocks store each one a position
        // later because they hold one more data codeword. For 5-Q that is 18 rounds of 4, 72
        // bytes, for a total of 134.
        for (i in shorterBlocksNumDataCodewords until maxCodewords) {
            for (k in 0 until numResultBlocks) {
                val offset = if (k < longerBlocksStartAt) i else i + 1
                dataBlocks[k]!!.codewords[offset] = rawCodewords[rawOffset]
                rawOffset++
            }
        }

        // Error-correct each block and collect its data codewords
        var resultSize = 0
        // resultBytes holds only data codewords, concatenated block after block after correction.
        for (i in 0 until totalBlocks) {
            resultSize += dataBlocks[i]!!.numDataCodewords
        }
        val resultBytes = ByteArray(resultSize)
        var resultBytesOffset = 0
        for (i in 0 until totalBlocks) {
            val dataBlock = dataBlocks[i]!!
            val codewordBytes = dataBlock.codewords
            val numDataCodewords = dataBlock.numDataCodewords
            val numCodewords = codewordBytes.size
            // Masking with 0xff keeps each codeword in 0..255 instead of a negative signed byte;
            // byte -1 becomes 255.
            val codewordsInts = IntArray(numCodewords)
            for (k in 0 until numCodewords) {
                codewordsInts[k] = codewordBytes[k].toInt() and 0xff
            }
            // The corrector is given the number of correction codewords and works on codewordsInts
            // in place. A CorrectionException from it is reported as a checksum failure.
            try {
                (target as ErrorCorrector).decode(codewordBytes.size - numDataCodewords, codewordsInts)
            } catch (e: CorrectionException) {
                throw DecodeNotFoundException.getChecksumInstance()
            }
            // Only the data part of the corrected values is copied back and appended to the
            // result.
            for (k in 0 until numDataCodewords) {
                codewordBytes[k] = codewordsInts[k].toByte()
            }
            for (k in 0 until numDataCodewords) {
                resultBytes[resultBytesOffset] = codewordBytes[k]
                resultBytesOffset++
            }
        }

        // Parse the segments of the bit stream
        val alphanumericChars = DecodedBitStreamParser.ALPHANUMERIC_CHARS
        // Segments are parsed until a terminator mode or until fewer than 4 bits remain.
        // symbolSequence and parityData stay -1 unless a structured append header appears.
        val bitSource = BitSource(resultBytes)
        val result = StringBuilder(50)
        val byteSegments = ArrayList<ByteArray>(1)
        var symbolSequence = -1
        var parityData = -1
        var fc1InEffect = false
        var currentCharacterSetEci: CharacterSetEci? = null
        try {
            var mode: Mode
            do {
                mode = if (bitSource.available() < 4) {
                    Mode.TERMINATOR
                } else {
                    // Each segment starts with a 4-bit mode indicator. Values 6, 10, 11, 12, 14
                    // and 15 have no mode and throw IllegalArgumentException, which the outer
                    // catch turns into a format failure.
                    when (bitSource.readBits(4)) {
                        0 -> Mode.TERMINATOR
                        1 -> Mode.NUMERIC
                        2 -> Mode.ALPHANUMERIC
                        3 -> Mode.STRUCTURED_APPEND
                        4 -> Mode.BYTE
                        5 -> Mode.FNC1_FIRST_POSITION
                        7 -> Mode.ECI
                        8 -> Mode.KANJI
                        9 -> Mode.FNC1_SECOND_POSITION
                        13 -> Mode.HANZI
                        else -> throw IllegalArgumentException()
                    }
                }
                when (mode) {
                    Mode.TERMINATOR -> {
                    }
                    // The structured append header needs 16 bits: an 8-bit sequence byte and an
                    // 8-bit parity byte.
                    Mode.STRUCTURED_APPEND -> {
                        if (bitSource.available() < 16) {
                            throw FormatFailureException.getFormatInstance()
                        }
                        symbolSequence = bitSource.readBits(8)
                        parityData = bitSource.readBits(8)
                    }
                    Mode.ECI -> {
                        val firstByte = bitSource.readBits(8)
                        // The ECI designator takes one, two or three bytes, chosen by its leading
                        // bits: 0xxxxxxx gives 7 bits, 10xxxxxx gives 14 and 110xxxxx gives 21.
                        // For example, 0x1A gives 26, and 0x81 followed by 0x02 gives (1 shl 8) or
                        // 2 = 258. A first byte starting 111 is rejected.
                        val eciValue = if ((firstByte and 0x80) == 0) {
                            firstByte and 0x7f
                        } else if ((firstByte and 0xc0) == 128) {
                            ((firstByte and 0x3f) shl 8) or bitSource.readBits(8)
                        } else if ((firstByte and 0xe0) == 192) {
                            ((firstByte and 0x1f) shl 16) or bitSource.readBits(16)
                        } else {
                            throw FormatFailureException.getFormatInstance()
                        }
                        val eciMap = CharacterSetEci.VALUE_TO_ECI
                        // Values outside 0 to 899, and values with no entry in VALUE_TO_ECI, are
                        // format failures. A character set that is found applies to the byte
                        // segments that follow.
                        if (eciValue < 0 || eciValue >= 900) {
                            throw FormatFailureException.getFormatInstance()
                        }
                        currentCharacterSetEci = CharacterSetEci.VALUE_TO_ECI.get(eciValue) as CharacterSetEci?
                            ?: throw FormatFailureException.getFormatInstance()
                    }
                    // FNC1 in either position only sets a flag, which is passed to alphanumeric
                    // segments decoded after it.
                    Mode.FNC1_FIRST_POSITION, Mode.FNC1_SECOND_POSITION -> {
                        fc1InEffect = true
                    }
                    // A Hanzi segment carries a 4-bit subset before its count. Only subset 1 is
                    // decoded; for other subsets the count is read, but no characters are consumed
                    // or added.
                    Mode.HANZI -> {
                        val subset = bitSource.readBits(4)
                        val countHanzi = bitSource.readBits(mode.getCharacterCountBits(version))
                        if (subset == 1) {
                            DecodedBitStreamParser.decodeHanziSegment(bitSource, result, countHanzi)
                        }
                    }
                    else -> {
                        // The width of the count field depends on the mode and the version, as
                        // getCharacterCountBits returns it.
                        val count = bitSource.readBits(mode.getCharacterCountBits(version))
                        when (mode) {
                            Mode.NUMERIC -> DecodedBitStreamParser.decodeNumericSegment(bitSource, result, count)
                            Mode.ALPHANUMERIC -> DecodedBitStreamParser.decodeAlphanumericSegment(bitSource, result, count, fc1InEffect)
                            Mode.BYTE -> DecodedBitStreamParser.decodeByteSegment(bitSource, result, count, currentCharacterSetEci, byteSegments, hints)
                            Mode.KANJI -> DecodedBitStreamParser.decodeKanjiSegment(bitSource, result, count)
                            else -> throw FormatFailureException.getFormatInstance()
                        }
                    }
                }
            } while (mode != Mode.TERMINATOR)
        } catch (e: IllegalArgumentException) {
            // An unknown mode indicator, or any IllegalArgumentException raised while parsing, is
            // reported as a format failure.
            throw FormatFailureException.getFormatInstance()
        }
        val text = result.toString()
        // An empty byteSegments list is passed on as null.
        val segments = if (byteSegments.isEmpty()) null else byteSegments
        // Levels 1 to 4 map to L, M, Q and H; any other value throws NullPointerException.
        val ecLevelName = when (ecLevel) {
            1 -> "L"
            2 -> "M"
            3 -> "Q"
            4 -> "H"
            else -> throw NullPointerException()
        }
        return DecoderOutput(resultBytes, text, segments, ecLevelName, symbolSequence, parityData)
    }

    /**
     * With kind 11 the incoming value is ignored and the target Action runs. With any other kind,
     * t must be a Disposable, which is handed to the target Observer2 through
     * DisposableHelper.setDisposable.
     */
    override fun accept(t: Any?) {

        when (kind) {
            11 -> {
                (target as Action).run()
            }
            else -> {
                val disposable = t as Disposable
                val observer = target as Observer2
                DisposableHelper.setDisposable(observer, disposable)
            }
        }
    }

    override fun apply(t: Any?): Any? {
        // Each element of the incoming Observable is first mapped by ElementMapper.INSTANCE. The
        // target function then turns the mapped stream into the returned ObservableSource; a
        // result of any other type fails the cast.
        val mapped = (t as Observable).map(ElementMapper.INSTANCE)
        return (target as MapFunction).apply(mapped) as ObservableSource
    }

    override fun dispatchToAll(i: Int, sessionId: String?, e: Throwable?, attempts: LinkedHashMap<*, *>?, configData: HashSet<*>?, presenceResult: Long?) {
        // Forwards every argument to the first two LogHandlers of the target array, in index
        // order, and calls no later element. An array shorter than two throws
        // ArrayIndexOutOfBoundsException after calling the handlers it has.
        val handlers = target as Array<LogHandler>
        var index = 0
        while (index < 2) {
            handlers[index].dispatchToAll(i, sessionId, e, attempts, configData, presenceResult)
            index++
        }
    }

    /**
     * Builds a context snapshot from the target CoreFeature: service settings, timing, process,
     * network, device, user, consent and feature contexts, each read once at call time.
     */
    override fun getContext(): DatadogContext {
        val core = target as CoreFeature
        val site = core.site
        val clientToken = core.clientToken
        val serviceName = core.serviceName
        val env = core.env
        val version = core.packageVersionProvider.getValue()
        val variant = core.variant
        val sdkVersion = core.sdkVersion
        val source = core.source
        val timeProvider = core.timeProvider
        val deviceTimeMs = timeProvider.deviceTimeMs()
        val serverTimeMs = timeProvider.serverTimeMs()
        // offset is server time minus device time. With device 1000 ms and server 1250 ms it is
        // 250 ms, stored as 250,000,000 ns next to the raw millisecond value. A device clock ahead
        // of the server gives a negative offset.
        val offset = serverTimeMs - deviceTimeMs
        val unit = TimeUnit.MILLISECONDS
        val timeSpan = TimeSpan(unit.toNanos(deviceTimeMs), unit.toNanos(serverTimeMs), unit.toNanos(offset), offset)

        val serviceInfo = ServiceInfo(core.isMainProcess)
        val networkInfo = core.networkInfoProvider.getLatestNetworkInfo()
        val androidInfoProvider = core.androidInfoProvider
        val deviceName = androidInfoProvider.deviceName()
        val deviceBrand = androidInfoProvider.deviceBrand()
        val deviceType = androidInfoProvider.deviceType()
        val deviceModel = androidInfoProvider.deviceModel()
        val deviceBuildId = androidInfoProvider.deviceBuildId()
        val osName = androidInfoProvider.osName()
        val osVersion = androidInfoProvider.osVersion()
        val osMajorVersion = androidInfoProvider.osMajorVersion()
        val architecture = androidInfoProvider.architecture()

        val appInfo = AppInfo(deviceName, deviceBrand, deviceModel, deviceType, deviceBuildId, osName, osMajorVersion, osVersion, architecture)

        val userInfo = core.userInfoProvider.getUserInfo()
        val consent = core.trackingConsentProvider.getConsent()
        val appBuildId = core.appBuildId
        val featuresContext = LinkedHashMap<String, Map<*, *>>()
        // Each feature map is copied with toMap, so the snapshot stays the same when the core's
        // feature contexts change later; keys are cast to String.
        for (entry in core.featuresContext.entries) {
            featuresContext[entry.key as String] = (entry.value as Map<*, *>).toMap()
        }

        return DatadogContext(site, clientToken, serviceName, env, version, variant, source, sdkVersion, timeSpan, serviceInfo, networkInfo, appInfo, userInfo, consent, appBuildId, featuresContext)
    }

    /**
     * Downloads directly through the target BitmapHandler when there is no config or the limit is
     * -1. Otherwise the download runs on the config's I/O executor, and this method waits at most
     * downloadTimeLimitInMillis. The result of the time-limited path goes through
     * CommsUtils.processResult with the request's source URL and fallback flag.
     */
    fun getBitmapWithTimeLimit(bitmapRequest: BitmapRequest): BitmapResult? {
        Logger.debug("handling bitmap download request in BitmapDownloadRequestHandlerWithTimeLimit....")
        val config = bitmapRequest.config
        val timeLimit = bitmapRequest.downloadTimeLimitInMillis
        if (config == null || timeLimit == -1L) {
            Logger.debug("either config is null or downloadTimeLimitInMillis is negative.")
            Logger.debug("will download bitmap without time limit")
            val itemList = target as BitmapHandler
            return itemList.handleRequest(bitmapRequest)
        }

        val taskManager = TaskManagerProvider.getInstance(config).ioTask()
        val callable = MessageDidShowTask(this, bitmapRequest, 10)
        var result: BitmapResult? = null
        val executor = taskManager.executor

        // Waiting with a timeout needs a Future, so an executor that is not an ExecutorService is
        // rejected with UnsupportedOperationException.
        if (executor is ExecutorService) {
            var future: Future<*>? = null

            try {
                future = executor.submit(callable)
                result = future.get(timeLimit, TimeUnit.MILLISECONDS) as BitmapResult?
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while waiting leaves result null: a timeout, an interruption or an
                // exception from the task. The future is cancelled with interruption, so the
                // worker running the download is interrupted.
                if (future != null && !future.isCancelled) {
                    future.cancel(true)
                }
                Logger.debug("submitAndGetResult :: getNotificationBitmap task timed out")
            }
        } else {
            throw UnsupportedOperationException("Can't use this method " +
                    "without ExecutorService, Use Execute alternatively ")
        }

        // processResult never receives null: a timeout or failure gets the fixed fallback
        // BitmapResult instead.
        val bitmapResult = result ?: BitmapResult(null, 3, -1.toLong(), null)
        return CommsUtils.processResult(bitmapRequest.sourceUrl, bitmapRequest.useFallback, bitmapResult)

    }

    /**
     * Queues one message on the target ScannerController's handler, and only while the controller
     * is active. The isActive check and the send both happen under manager.lock, so code
     * synchronizing on that lock cannot change the state between them.
     */
    fun sendPendingMessage() {
        val manager = target as ScannerController

        synchronized(manager.lock) {
            if (manager.isActive) {
                val m = manager.handler.obtainMessage(2131297433)
                m.sendToTarget()
            }
        }
    }

    override fun logDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    @Synchronized
    fun clearCache() {
        (target as HashMap<*, *>).clear()
        Logger.debug("DisplayUnit : ", "Cleared Display Units Cache")
    }

    /**
     * event must be a LogEvent. It is serialized by the target LogEvents, which the
     * storage-and-serializer constructor sets.
     */
    override fun serialize(event: Any?): String {
        val event2 = event as LogEvent
        val initialized = ZedDriverApplication.initialized
        return (target as LogEvents).serialize(event2)
    }

    /**
     * Matches a value when Equality.areEqual reports it equal to target, so the predicate selects
     * one fixed value.
     */
    override fun test(o: Any?): Boolean {
        return Equality.areEqual(o, target)
    }

    /**
     * Only the contact-support view reacts; clicks on any other view are ignored.
     */
    override fun onItemClick(view: View) {
        if (view.id == R.id.tvContactSupport) {
            val fragment = target as TaxiLoginFragment
            fragment.getParentFragmentManager().Q()
        }
    }

    override fun onCancelled(error: DatabaseError) {
        androidx.constraintlayout.core.parser.a_2.x("Error: ", error.message, "Firebase")
    }

    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        Log.d("ChatViewModel", "onChildAdded: $snapshot")
        // getValue maps the snapshot onto ChatMessage and yields null when the snapshot holds no
        // value; a null message is only logged.
        val message = snapshot.getValue(ChatMessage::class.java)
        message?.let {
            // Messages from this driver are ignored. A new list is built and set instead of
            // mutating the current value, so each later message sees the earlier ones.
            if (it.senderId != (target as ChatViewModel).driverId) {
                val list = ((target as ChatViewModel).messages.value as List<ChatMessage>?)?.toMutableList() ?: mutableListOf()
                list.add(it)
                (target as ChatViewModel).messages.value = ArrayList(list)
                (target as ChatViewModel).showNotification(it)
                // The id of the latest message from someone else is saved under last_message_id
                // with apply, which writes asynchronously. A message without an id leaves the
                // stored value unchanged.
                message.messageId?.let { id -> (target as ChatViewModel).preferences.sharedPreferences.edit().putString("last_message_id", id).apply() }
            }
        } ?: run {
            Log.d("ChatViewModel", "onChildAdded: message was null")
        }
    }

   /**
    * Changes, moves and removals of chat children are ignored; only additions update messages.
    */
   override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
     }



    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
     }

    override fun onChildRemoved(snapshot: DataSnapshot) {
     }


    /**
     * kind picks the callback. Kind 6 updates the target ProductConfigManager, kind 21 finishes
     * setup once a device id is available, and any other kind stores the Boolean result as the
     * target holder's isInitialized flag.
     */
    override  fun onSuccess(expected: Any?) {
        when (kind) {
            6 -> {
                (target as ProductConfigManager).updateState(3)
                return
            }
            21 -> {
                val deviceId = expected as String?
                val controllerConfig = target as ControllerConfig
                val config = controllerConfig.config
                val tag = Strings.appendAll(StringBuilder(), config.a, ":async_deviceID")
                val initializedMessage = "DeviceID initialized successfully!" + Thread.currentThread()
                Logger.verbose(tag, initializedMessage)

                val analyticsClient = AnalyticsClient.getInstance(controllerConfig.context, config)
                val coreState = analyticsClient.state
                val service = coreState.config.a
               // Without a controller manager nothing further is set up, including the store
               // initialization and the listener notification below.
               if (coreState.controllerManager == null) {
                   Logger.verbose(service + ":async_deviceID", "ControllerManager not set yet! Returning from deviceIDCreated()")
                    return
                }

                val displayConfig = coreState.displayConfig as DisplayConfig
                val guidResolver = coreState.guidResolver
                val provider = ControllerManagerProvider.create()
                val state = analyticsClient.state
                val messageFilter = state.messageFilter as MessageFilter
                val taskScheduler = state.taskScheduler
                val storeAccountId = (taskScheduler.config as CleverTapInstanceConfig).a
                val context = analyticsClient.context
                // Profile inflation runs on the task scheduler and store initialization on the I/O
                // task. Both are only scheduled here, so they may finish after this method
                // returns.
                taskScheduler.execute("LocalDataStore#inflateLocalProfileAsync", BannerRunnable(taskScheduler, context, 3, storeAccountId))
                TaskManagerProvider.getInstance(analyticsClient.state.config).ioTask().schedule("initStores", InitStoresTask(analyticsClient, displayConfig, provider, guidResolver, deviceId, service, messageFilter))
                // The in-app manager is created only when it is missing, using the device id
                // received here.
                if (analyticsClient.state.controllerManager.inAppFcManager == null) {
                    Logger.verbose(Strings.concat(service, ":async_deviceID"), "Initializing InAppFC after Device ID Created = " + deviceId)
                    val lastState = analyticsClient.state
                    val controllerManager = lastState.controllerManager
                    val stateConfig = lastState.config
                    val displayConfig2 = lastState.displayConfig as DisplayConfig
                    val profileConfig = lastState.profileConfig as ProfileConfig
                    val context2 = analyticsClient.context
                    controllerManager.inAppFcManager = AlertPresenter(context2, stateConfig, deviceId, displayConfig2, profileConfig)

                }
                val featureFlags = analyticsClient.state.controllerManager.featureFlags

                // Feature flags take the device id only when their guid is empty and they are not
                // yet initialized.
                if (featureFlags != null && TextUtils.isEmpty(featureFlags.guid)) {
                    Logger.verbose(Strings.concat(service, ":async_deviceID"), "Initializing Feature Flags after Device ID Created = " + deviceId)
                    if (!featureFlags.isInitialized) {
                        featureFlags.guid = deviceId
                        featureFlags.initialize()
                    }
                }
                val productConfigs = analyticsClient.state.controllerManager.productConfig
                if (productConfigs != null) {
                    val settings = productConfigs.settings as SettingsAndGuidCache
                    if (TextUtils.isEmpty(settings.guid as String?)) {
                        Logger.verbose(Strings.concat(service, ":async_deviceID"), "Initializing Product Config after Device ID Created = " + deviceId)
                        // Product config also needs a non-empty device id, so a null or empty id
                        // leaves it uninitialized and its guid empty.
                        if (!(productConfigs.isInitialized as AtomicBoolean).get() && !TextUtils.isEmpty(deviceId)) {
                            settings.guid = deviceId
                            productConfigs.initialize()
                        }
                    }
                }

                Logger.verbose(service + ":async_deviceID", "Got device id from DeviceInfo, notifying user profile initialized to SyncListener")
                val listeners = analyticsClient.state.syncCoordinator as SyncCoordinator

                // A missing device id is reported to the coordinator's own listener before the
                // others are notified.
                if (deviceId == null) {
                    (listeners.listener as ControllerConfig).onDeviceIdMissing()
                }
                val l = analyticsClient.state.syncCoordinator as SyncCoordinator
                val handler = Handler(Looper.getMainLooper())
                // One InitRunnable(1) is posted to the main thread for each non-null listener.
                // These run after this method returns, in list order.
                for (listener in l.listeners as ArrayList<*>) {
                    if (listener != null) {
                        handler.post(InitRunnable(1))
                    }
                }

            }
            else -> {
                val b = expected as Boolean?

                (target as FeatureFlagsHolder).isInitialized = b
            }
        }
    }

    /**
     * Completing this Action signals onComplete on the target Runnable2.
     */
    override fun run() {
        (target as Runnable2).onComplete()
    }

    /**
     * The value lives in the AtomicReference from the String constructor, so a set on one thread
     * is seen by a later get on another.
     */
    override fun getValue(): String {
        return (target as AtomicReference<String>).get()
    }

    override fun setValue(value: String) {
        (target as AtomicReference<String?>).set(value)
    }

    /**
     * Accepts only UPC-A; any other format, including null, throws IllegalArgumentException before
     * the target is used. A 12-digit UPC-A value such as 036000291452 becomes the EAN-13 value
     * 0036000291452, with the same width, height and hints.
     */
    override fun encode(contents: String?, format: BarcodeFormat?, width: Int, height: Int, hints: EnumMap<*, *>?): BitMatrix? {
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        // Transform a UPC-A code into the corresponding EAN-13 code and pass that to the encoder
        return (target as EanWriter).encode("0$contents", BarcodeFormat.EAN_13, width, height, hints)
    }

    /**
     * Maps an install result code to its name, logs it, and records the code on the target
     * ProfileInstallReceiver. Codes 6, 7 and 8 are logged as errors together with the throwable.
     * All others are logged at debug level, including codes without a name, such as 9, which log
     * an empty message.
     */
    override fun reportResult(resultCode: Int, throwable: Serializable?) {
        val resultMessage =
            when (resultCode) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }

        if (resultCode == 6 ||
            resultCode == 7 ||
            resultCode == 8
        ) {
            // throwable must be a Throwable or null here; any other Serializable fails the cast.
            Log.e("ProfileInstaller", resultMessage, throwable as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultMessage)
        }
        (target as ProfileInstallReceiver).resultCode = resultCode
    }

    /**
     * Builds the target for kind through createTarget and keeps the same kind, so the
     * kind-dependent methods see the value passed here.
     */
    constructor(kind: Int) : this(createTarget(kind), kind)

    private companion object {
        // Kinds 9, 13, 26 and 8 get a QR error corrector, an empty HashSet, an empty HashMap and a
        // LinkedHashMap; every other kind gets an EanWriter.
        fun createTarget(kind: Int): Any = when (kind) {
            9 -> ErrorCorrector(GaloisField.QR_CODE_FIELD, 2)
            13 -> HashSet<Any>()
            26 -> HashMap<Any, Any>()
            8 -> {
                // 24 / 0.75 + 1 is 33, and 33 × 0.75 = 24.75, so 24 entries fit under the default
                // load factor without the map growing.
                val initialCapacity = (24 / 0.75f + 1.0f).toInt()
                LinkedHashMap<Any, Any>(initialCapacity)
            }
            else -> EanWriter(0)
        }
    }
    /**
     * Wraps value, which may be null, in the AtomicReference used by getValue and setValue, with
     * kind 2.
     */
    constructor(value: String?) : this(AtomicReference(value), 2) {
    }
     /**
      * serializer becomes the target that serialize delegates to, with kind 5.
      */
     constructor(storage: LogsStorage, serializer: LogEvents) : this(serializer as Any, 5) {
    }

}
